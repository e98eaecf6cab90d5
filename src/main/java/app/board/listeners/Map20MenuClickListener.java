/*
 * Click handler that closes the map's popup, sets menuOpened to 1 and opens Menu20x20 for a
 * result, with the level passed under the "Ktory" extra.
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;

    class Map20MenuClickListener implements View.OnClickListener {
        private final Mapa20x20 map;

        Map20MenuClickListener(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            map.popupWindow.dismiss();
            map.menuOpened = 1;
            Intent intent1 = new Intent(map, Menu20x20.class);
            // Sends currentLevel minus one, so level 3 goes to the menu as 2.
            intent1.putExtra("Ktory", map.currentLevel - 1);
            map.startActivityForResult(intent1, 0);
        }
    }
