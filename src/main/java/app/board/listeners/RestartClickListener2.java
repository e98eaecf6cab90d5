/*
 * Closes the popup and increments the restart count, saving it under "Restarted". It then clears
 * the timer text, stops timerTick and starts the same mapIndex again.
 */
package app.board.listeners;

import android.view.View;

//Restart map
class RestartClickListener2 implements View.OnClickListener{
    final Mapa15x15 activity;

    RestartClickListener2(Mapa15x15 v) {
        this.activity = v;
    }


    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.countGamesRestarted++;
        activity.saveInt("Restarted", activity.countGamesRestarted);
        activity.timerView.setText("");
        activity.handler.removeCallbacks(activity.timerTick);
        activity.startMap(activity.mapIndex);

    }

}
