/*
 * Closes the popup, shows the map again and restarts timerTick with startTime set to the current
 * uptime.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

//Resume back to map
class ResumeClickListener implements View.OnClickListener {

    final Mapa15x15 activity;

    ResumeClickListener(Mapa15x15 v) {
        this.activity = v;
    }


    @Override
    public void onClick(View v) {



        activity.popupWindow.dismiss();
        activity.mapLayout.setVisibility(View.VISIBLE);
        // Removing the callback before posting keeps a single timerTick queued.
        activity.handler.removeCallbacks(activity.timerTick);
        activity.startTime = 0L;
        activity.startTime = SystemClock.uptimeMillis();
        activity.handler.postDelayed(activity.timerTick, 0);
    }

}
