/*
 * Measures how long the current Mapa15x15 press has lasted, sorts it into pressType 0, 1 or 2, and
 * reposts itself on pressHandler.
 */
package app.board.listeners;

import android.os.SystemClock;

// Measures the time since "now" and sorts it into three stages
class ElapsedLevelRunnable implements Runnable {
    final Mapa15x15 activity;

    ElapsedLevelRunnable(Mapa15x15 v) {
        this.activity = v;
    }

    @Override
    public void run() {

        activity.pressDelta = SystemClock.uptimeMillis() - activity.pressStartTime;
        activity.pressDuration = activity.pressAccumulated + activity.pressDelta;
        activity.pressSeconds = (int) (activity.pressDuration / 1000);
        activity.pressSeconds = activity.pressSeconds % 60;
        // A zero delay runs this again at once, until its callbacks are removed.
        activity.pressHandler.postDelayed(this, 0);

        // 200 ms or less gives type 0, 201 to 300 ms gives type 1, and longer gives type 2; 250 ms
        // gives 1.
        if(activity.pressDuration <=200){activity.pressType=0;}
        else if(activity.pressDuration >200 && activity.pressDuration <=300){activity.pressType=1;}
        else if(activity.pressDuration >300){activity.pressType=2;}
    }

}
