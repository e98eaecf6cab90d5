/*
 * Each click flips selectionMode between 0 and 1. Mode 1 paints modePaint white and gives moveText
 * the map_c background, while mode 0 paints it black and gives it the flag background.
 */
package app.board.listeners;

import android.graphics.Color;
import android.view.View;

    class Map5x5ColorToggleClickListener implements View.OnClickListener {
        private final Mapa5x5 map;

        Map5x5ColorToggleClickListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            // Any value other than 0 falls to the else branch, which resets the mode to 0.
            if (map.selectionMode == 0) {
                map.moveText.setBackgroundResource(R.drawable.map_c);
                map.modePaint.setColor(Color.parseColor("#FFFFFF"));
                map.selectionMode = 1;
            } else {
                map.selectionMode = 0;
                map.modePaint.setColor(Color.parseColor("#000000"));
                map.moveText.setBackgroundResource(R.drawable.flag);
            }
        }
    }
