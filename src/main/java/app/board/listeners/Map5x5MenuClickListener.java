/*
 * Click handler that closes the popup, sets menuOpened to 1 and opens Menu5x5 for a result, with
 * the level passed under the "Ktory" extra.
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;

    class Map5x5MenuClickListener implements View.OnClickListener {
        private final Mapa5x5 map;

        Map5x5MenuClickListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.popupWindow.dismiss();
            map.menuOpened = 1;
            Intent intent1 = new Intent(map, Menu5x5.class);
            // Sends levelIndex minus one, so level 3 goes to the menu as 2.
            intent1.putExtra("Ktory", map.levelIndex - 1);
            map.startActivityForResult(intent1, 0);
        }
    }
