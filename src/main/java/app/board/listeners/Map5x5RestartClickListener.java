/*
 * Restarts the current level from the popup. It closes the popup, counts the restart and saves the
 * total under "Restarted", clears the timer text, cancels queued tickRunnable posts and reloads
 * levelIndex.
 */
package app.board.listeners;

import android.view.View;

    class Map5x5RestartClickListener implements View.OnClickListener {
        private final Mapa5x5 map;

        Map5x5RestartClickListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.popupWindow.dismiss();
            map.restartCount++;
            map.saveInt("Restarted", map.restartCount);
            map.timerText.setText("");
            map.uiHandler.removeCallbacks(map.tickRunnable);
            map.startLevel(map.levelIndex);
        }
    }
