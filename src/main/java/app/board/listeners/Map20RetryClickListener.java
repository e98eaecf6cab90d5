/*
 * Returns to play from the popup. It shows the board, closes the popup, sets backPressedFlag back
 * to 0 and posts tickRunnable at once, with startTime set to the current uptime.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

    class Map20RetryClickListener implements View.OnClickListener {
        private final Mapa20x20 map;

        Map20RetryClickListener(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.boardLayout.setVisibility(View.VISIBLE);
            map.popupWindow.dismiss();
            map.backPressedFlag = 0;
            map.startTime = SystemClock.uptimeMillis();
            map.tickHandler.postDelayed(map.tickRunnable, 0L);
        }
    }
