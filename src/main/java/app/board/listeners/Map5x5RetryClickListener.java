/*
 * Returns to play from the popup. It shows mapLayout, closes the popup, sets backPressedFlag back
 * to 0 and posts tickRunnable at once, with startTime set to the current uptime.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

    class Map5x5RetryClickListener implements View.OnClickListener {
        private final Mapa5x5 map;

        Map5x5RetryClickListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.mapLayout.setVisibility(View.VISIBLE);
            map.popupWindow.dismiss();
            map.backPressedFlag = 0;
            map.startTime = SystemClock.uptimeMillis();
            map.uiHandler.postDelayed(map.tickRunnable, 0L);
        }
    }
