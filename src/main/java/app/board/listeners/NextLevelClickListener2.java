/*
 * Closes the popup, clears the timer text, stops tickRunnable and starts the level numbered one
 * past currentLevel on Mapa20x20.
 */
package app.board.listeners;

import android.view.View;

//Next level
class NextLevelClickListener2 implements View.OnClickListener{
    final Mapa20x20 activity;

    NextLevelClickListener2(Mapa20x20 v) {
        this.activity = v;
    }


    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.timerView.setText("");
        activity.tickHandler.removeCallbacks(activity.tickRunnable);
        activity.startLevel(activity.currentLevel+1);
    }

}
