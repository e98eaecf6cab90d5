/*
 * Closes the popup, shows the board and restarts the clock loop from now. The pending tick is
 * removed before posting a new one, so only a single tick loop runs afterwards.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

class RestartClickListener implements View.OnClickListener {
	final Mapa10x10 board;

	RestartClickListener(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		board.popupWindow.dismiss();
		board.boardContainer.setVisibility(View.VISIBLE);

		board.timerHandler.removeCallbacks(board.timerTick);
		board.startTime = 0;
		board.startTime = SystemClock.uptimeMillis();
		board.timerHandler.postDelayed(board.timerTick, 0);
	}
}
