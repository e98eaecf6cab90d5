/*
 * Closes the popup, increments restartCount and saves it under "Restarted", then blanks the timer,
 * stops the tick and reloads the same map index.
 */
package app.board.listeners;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final Mapa10x10 board;

	RetryClickListener(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		board.popupWindow.dismiss();
		board.restartCount++;
		board.saveIntPref("Restarted", board.restartCount);

		board.timerView.setText("");

		board.timerHandler.removeCallbacks(board.timerTick);
		board.loadMap(board.mapIndex);
	}
}
