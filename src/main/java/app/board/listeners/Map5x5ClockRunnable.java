/*
 * Timer tick for the 5x5 map. Each run sets currentTime to totalElapsed plus the time since
 * startTime, shows it as minutes:seconds:hundredths once readyFlag is nonzero, and reposts itself
 * with no delay. While readyFlag is still 0, the first run past 300 ms stops the loop and shows
 * the ready popup.
 */
package app.board.listeners;

import android.os.SystemClock;

    class Map5x5ClockRunnable implements Runnable {
        private final Mapa5x5 map;

        Map5x5ClockRunnable(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void run() {
            map.tickDelta = SystemClock.uptimeMillis() - map.startTime;
            map.currentTime = map.totalElapsed + map.tickDelta;

            int elapsedSec = (int) (map.currentTime / 1000);
            int min = elapsedSec / 60;
            elapsedSec = elapsedSec % 60;
            // Hundredths of a second: a currentTime of 65432 ms gives min 1, sec 5 and 43, shown
            // as 01:05:43.
            int elapsedmillis = (int) (map.currentTime % 1000) / 10;

            if (map.readyFlag != 0)
                map.timerText.setText(String.format("%02d", min) + ":" + String.format("%02d", elapsedSec) + ":" + String.format("%02d", elapsedmillis));
            map.uiHandler.postDelayed(this, 0L);

            if (map.currentTime > 300 && map.readyFlag == 0) {
                // The repost above has already been queued, so this removal cancels it. This
                // assumes tickRunnable is this same runnable.
                map.uiHandler.removeCallbacks(map.tickRunnable);
                map.showReadyPopup();
            }
        }
    }
