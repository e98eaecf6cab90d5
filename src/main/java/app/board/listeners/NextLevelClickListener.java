/*
 * Closes the popup, blanks the timer text and removes the pending timer tick, then loads the map
 * at the next index.
 */
package app.board.listeners;

import android.view.View;

class NextLevelClickListener implements View.OnClickListener {
	final Mapa10x10 board;

	NextLevelClickListener(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		// ustawianie plansz

		board.popupWindow.dismiss();
		board.timerView.setText("");

		board.timerHandler.removeCallbacks(board.timerTick);
		board.loadMap(board.mapIndex + 1);
	}
}
