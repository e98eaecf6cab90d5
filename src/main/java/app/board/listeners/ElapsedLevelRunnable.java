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

        activity.elapsedTime2 = SystemClock.uptimeMillis() - activity.now;
        activity.totalTime2 = activity.accumulatedTime2 + activity.elapsedTime2;
        activity.secondsPassed = (int) (activity.totalTime2 / 1000);
        // Only the seconds within the current minute are kept, so 75 s becomes 15.
        activity.secondsPassed = activity.secondsPassed % 60;
        activity.handler2.postDelayed(this, 0);

        // Stage 0 lasts up to 200 ms, stage 1 up to 300 ms, and stage 2 after that.
        if(activity.totalTime2 <=200){activity.mapsToFinish=0;}
        else if(activity.totalTime2 >200 && activity.totalTime2 <=300){activity.mapsToFinish=1;}
        else if(activity.totalTime2 >300){activity.mapsToFinish=2;}
    }

}
