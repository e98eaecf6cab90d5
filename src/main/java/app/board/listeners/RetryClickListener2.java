/*
 * Shows the map, closes the popup, clears backPressedFlag and posts timerTick, with startTime set
 * to the current uptime.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

// Retry map
class RetryClickListener2 implements View.OnClickListener {

    final Mapa15x15 activity;

    RetryClickListener2(Mapa15x15 v) {
        this.activity = v;
    }



    @Override
    public void onClick(View v) {

        activity.mapLayout.setVisibility(View.VISIBLE);
        activity.popupWindow.dismiss();
        activity.backPressedFlag = 0;
        // Only startTime is reset, so accumulatedTime carries into the total the timer shows.
        activity.startTime = SystemClock.uptimeMillis();
        activity.handler.postDelayed(activity.timerTick, 0);
    }


}
