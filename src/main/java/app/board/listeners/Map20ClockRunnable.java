/*
 * Runs the Mapa20x20 timer tick: it reposts itself on map.tickHandler with no delay, and once
 * readyFlag is set it writes the elapsed time into timerView.
 */
package app.board.listeners;

import android.os.SystemClock;

    class Map20ClockRunnable implements Runnable {
        private final Mapa20x20 map;

        Map20ClockRunnable(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public void run() {
            // Shown time is totalElapsed plus the time since startTime, as mm:ss:hh.
            map.tickDelta = SystemClock.uptimeMillis() - map.startTime;
            map.currentTime = map.totalElapsed + map.tickDelta;

            int elapsedSec = (int) (map.currentTime / 1000);
            int min = elapsedSec / 60;
            elapsedSec = elapsedSec % 60;
            // Here the cast comes before the division, giving hundredths of a second: at
            // currentTime 83,456 ms, elapsedSec 83 gives 01:23 and 456 / 10 gives 45, so the timer
            // shows 01:23:45.
            int elapsedmillis = (int) (map.currentTime % 1000) / 10;

            if (map.readyFlag != 0)
                map.timerView.setText(String.format("%02d", min) + ":" + String.format("%02d", elapsedSec) + ":" + String.format("%02d", elapsedmillis));
            map.tickHandler.postDelayed(this, 0L);

            // Before readyFlag is set, once more than 300 ms have passed, queued posts of
            // tickRunnable are removed and the ready popup is shown.
            if (map.currentTime > 300 && map.readyFlag == 0) {
                map.tickHandler.removeCallbacks(map.tickRunnable);
                map.showReadyPopup();
            }
        }
    }
