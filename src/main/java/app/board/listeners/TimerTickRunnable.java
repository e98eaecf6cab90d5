/*
 * On each run, sums accumulatedTime and the time since startTime, and shows it as
 * minutes:seconds:hundredths once readyState is nonzero. It then reposts itself with no delay.
 */
package app.board.listeners;

import android.os.SystemClock;

// Timer pre hlavnu plosku
class TimerTickRunnable implements Runnable {
    final Mapa15x15 activity;

    TimerTickRunnable(Mapa15x15 v) {
        this.activity = v;
    }

    @Override
    public void run() {
        activity.elapsedTime = SystemClock.uptimeMillis() - activity.startTime;
        activity.totalTime = activity.accumulatedTime + activity.elapsedTime;

        int seconds = (int) (activity.totalTime / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        // The remaining milliseconds divided by 10 give hundredths: 65,430 ms shows 01:05:43.
        int digit = (int) (activity.totalTime % 1000);
        digit /= 10;
        if (activity.readyState != 0) {
            activity.timerView.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + ":" + String.format("%02d", digit));
        }

        activity.handler.postDelayed(this, 0);
        // not ready after 800 ms: stop ticking and show the ready dialog
        if(activity.totalTime > 800 && activity.readyState == 0){
            activity.handler.removeCallbacks(activity.timerTick);
            activity.showReadyDialog();
        }
    }
}
