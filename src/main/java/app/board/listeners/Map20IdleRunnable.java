package app.board.listeners;

import android.os.SystemClock;

    class Map20IdleRunnable implements Runnable {
        private final Mapa20x20 map;

        Map20IdleRunnable(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public void run() {
            // Press length is pressAccumulated plus the time since pressStartTime, measured on every
            // loop turn.
            map.pressDelta = SystemClock.uptimeMillis() - map.pressStartTime;
            map.pressDuration = map.pressAccumulated + map.pressDelta;

            map.pressHandler.postDelayed(this, 0L);
            // classify the current press by its length: 0 tap, 1 short hold, 2 long hold
            if (map.pressDuration <= 200) {
                map.clickPhase = 0;
            } else if (map.pressDuration <= 300) {
                map.clickPhase = 1;
            } else {
                map.clickPhase = 2;
            }
        }
    }
