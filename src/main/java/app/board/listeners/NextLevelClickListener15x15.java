/*
 * Closes the popup, blanks the timer text and removes the pending timer tick from handler, then
 * starts the map at the next index.
 */
package app.board.listeners;

import android.view.View;

class NextLevelClickListener15x15 implements View.OnClickListener {
	final Mapa15x15 board;

	NextLevelClickListener15x15(Mapa15x15 board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		// ustawianie plansz

		board.popupWindow.dismiss();
		board.timerView.setText("");

		board.handler.removeCallbacks(board.timerTick);
		board.startMap(board.mapIndex + 1);
	}
}
