/*
 * Each click flips modeFlag between 0 and 1, swaps the moveView background drawable, and paints
 * flagPaint white in mode 1 and black in mode 0.
 */
package app.board.listeners;

import android.graphics.Color;
import android.view.View;

class FlagToggleClickListener2 implements View.OnClickListener {
    final Mapa15x15 activity;

    FlagToggleClickListener2(Mapa15x15 v) {
        this.activity = v;
    }


    @Override
    public void onClick(View v) {
                // Any value other than 0 is treated like 1 and is switched back to 0.
                if(activity.modeFlag==0){
                    activity.moveView.setBackgroundResource(R.drawable.map_c);
                    activity.flagPaint.setColor(Color.parseColor("#FFFFFF"));
                    activity.modeFlag=1;
                }
                else{
                    activity.modeFlag=0;
                    activity.flagPaint.setColor(Color.parseColor("#000000"));
                    activity.moveView.setBackgroundResource(R.drawable.flag);
                }

    }

}
