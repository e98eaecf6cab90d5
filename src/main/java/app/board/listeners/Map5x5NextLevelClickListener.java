/*
 * Advances from the popup. It closes the popup, clears the timer text, cancels queued tickRunnable
 * posts and then starts the level one past levelIndex.
 */
package app.board.listeners;

import android.view.View;

    class Map5x5NextLevelClickListener implements View.OnClickListener {
        private final Mapa5x5 map;

        Map5x5NextLevelClickListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.popupWindow.dismiss();
            map.timerText.setText("");
            map.uiHandler.removeCallbacks(map.tickRunnable);
            map.startLevel(map.levelIndex + 1);
        }
    }
