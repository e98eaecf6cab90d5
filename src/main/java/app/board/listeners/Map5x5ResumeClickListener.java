/*
 * Resumes play from the popup. It closes the popup, shows mapLayout again and restarts the tick
 * loop with startTime set to the current uptime.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

    class Map5x5ResumeClickListener implements View.OnClickListener {
        private final Mapa5x5 map;

        Map5x5ResumeClickListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.popupWindow.dismiss();
            map.mapLayout.setVisibility(View.VISIBLE);
            // Queued ticks are removed first, so posting tickRunnable again does not leave a
            // second copy waiting in the handler.
            map.uiHandler.removeCallbacks(map.tickRunnable);
            map.startTime = 0L;
            map.startTime = SystemClock.uptimeMillis();
            map.uiHandler.postDelayed(map.tickRunnable, 0L);
        }
    }
