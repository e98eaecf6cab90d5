/*
 * Resumes play from the popup. It closes the popup, shows the board again and restarts the tick
 * loop with startTime set to the current uptime.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

    class Map20ResumeClickListener implements View.OnClickListener {
        private final Mapa20x20 map;

        Map20ResumeClickListener(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.popupWindow.dismiss();
            map.boardLayout.setVisibility(View.VISIBLE);
            // Queued ticks are removed first, so posting tickRunnable again does not leave a
            // second copy waiting in the handler.
            map.tickHandler.removeCallbacks(map.tickRunnable);
            map.startTime = 0L;
            map.startTime = SystemClock.uptimeMillis();
            map.tickHandler.postDelayed(map.tickRunnable, 0L);
        }
    }
