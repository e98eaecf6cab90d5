/*
 * Closes the popup, sets menuOpened and opens Menu15x15 for a result with request code 0.
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;

//back to menu
class MenuClickListener implements View.OnClickListener{
    final Mapa15x15 activity;

    MenuClickListener(Mapa15x15 v) {
        this.activity = v;
    }


    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.menuOpened = 1;
        Intent intent = new Intent(activity, Menu15x15.class);
        // Passes one less than mapIndex under "Ktory"; mapIndex 5 sends 4.
        intent.putExtra("Ktory", activity.mapIndex-1);
        activity.startActivityForResult(intent,  0);



    }

}
