package app.board.listeners;

import android.os.SystemClock;

    class Map5x5ProgressRunnable implements Runnable {
        private final Mapa5x5 map;

        Map5x5ProgressRunnable(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void run() {
            // Press length is pressAccumulated plus the time since pressStartTime. The runnable
            // reposts with no delay, so pressType updates on every loop turn.
            map.pressDelta = SystemClock.uptimeMillis() - map.pressStartTime;
            map.pressDuration = map.pressAccumulated + map.pressDelta;
            map.pressSeconds = (int) (map.pressDuration / 1000);
            // Wraps each minute; for example, 61500 ms gives 1.
            map.pressSeconds = map.pressSeconds % 60;

            map.pressHandler.postDelayed(this, 0L);
            // classify the current press by its length: 0 tap, 1 short hold, 2 long hold
            if (map.pressDuration <= 200) {
                map.pressType = 0;
            } else if (map.pressDuration > 200 && map.pressDuration <= 300) {
                map.pressType = 1;
            } else if (map.pressDuration > 300) {
                map.pressType = 2;
            }
        }
    }
