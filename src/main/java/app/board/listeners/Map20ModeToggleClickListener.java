/*
 * Switches the 20x20 board's paint mode on each click of the mode view, swapping the color of
 * modePaint, which Mapa20x20 passes to puzzle.paint, and the view's background.
 */
package app.board.listeners;

import android.graphics.Color;
import android.view.View;

    class Map20ModeToggleClickListener implements View.OnClickListener {
        /**
         * Mapa20x20 starts in mode 0 with black paint, so the first click gives white.
         */
        private final Mapa20x20 map;

        Map20ModeToggleClickListener(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            // Toggles gameMode between 0 and 1: white paint in mode 1, black in mode 0.
            if (map.gameMode == 0) {
                map.moveView.setBackgroundResource(R.drawable.map_c);
                map.modePaint.setColor(Color.parseColor("#FFFFFF"));
                map.gameMode = 1;
            } else {
                map.gameMode = 0;
                map.modePaint.setColor(Color.parseColor("#000000"));
                map.moveView.setBackgroundResource(R.drawable.flag);
            }
        }
    }
