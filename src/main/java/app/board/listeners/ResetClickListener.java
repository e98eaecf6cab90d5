/*
 * Shows the board again, closes the popup and clears backPressed, then restarts the clock loop.
 * Since only startTime is reset, the displayed time continues from totalTime.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final Mapa10x10 board;

	ResetClickListener(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		board.boardContainer.setVisibility(View.VISIBLE);

		board.popupWindow.dismiss();
		board.backPressed = 0;
		board.startTime = SystemClock.uptimeMillis();
		board.timerHandler.postDelayed(board.timerTick, 0);
	}
}
