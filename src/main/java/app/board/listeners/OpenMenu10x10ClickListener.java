/*
 * Closes the popup, sets menuOpened to 1 and opens the 10x10 menu for a result with request code
 * 0, passing mapIndex minus one as "Ktory".
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;

class OpenMenu10x10ClickListener implements View.OnClickListener {
	final Mapa10x10 board;

	OpenMenu10x10ClickListener(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		board.popupWindow.dismiss();
		board.menuOpened = 1;

		Intent i = new Intent(board,
				Menu10x10.class);
		i.putExtra("Ktory", board.mapIndex - 1);
		board.startActivityForResult(i, 0);
	}
}
