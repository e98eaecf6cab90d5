/*
 * Restarts the current level from the popup. It closes the popup, counts the restart and stores
 * the new total under "Restarted", clears the timer text, cancels queued tickRunnable posts, then
 * reloads currentLevel.
 */
package app.board.listeners;

import android.view.View;

    class Map20RestartClickListener implements View.OnClickListener {
        private final Mapa20x20 map;

        Map20RestartClickListener(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.popupWindow.dismiss();
            map.restartCount++;
            map.savePrefInt("Restarted", map.restartCount);
            map.timerView.setText("");
            map.tickHandler.removeCallbacks(map.tickRunnable);
            map.startLevel(map.currentLevel);
        }
    }
