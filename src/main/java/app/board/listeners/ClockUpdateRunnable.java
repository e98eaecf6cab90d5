/*
 * Clock tick for the 10x10 board. Elapsed time is totalTime plus the time since startTime, and it
 * is written to timerView as mm:ss:hh while popupOpen is nonzero. The tick reposts itself with no
 * delay on timerHandler.
 */
package app.board.listeners;

import android.os.SystemClock;

class ClockUpdateRunnable implements Runnable {
	final Mapa10x10 board;

	ClockUpdateRunnable(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void run() {
		board.elapsedDelta = SystemClock.uptimeMillis() - board.startTime;
		board.currentTime = board.totalTime + board.elapsedDelta;
		int secs = (int) (board.currentTime / 1000);
		int mins = secs / 60;
		secs = secs % 60;
		int milliseconds = (int) (board.currentTime % 1000);

		if (board.popupOpen != 0) {

			board.timerView.setText(String.format("%02d", mins) + ":"
					+ String.format("%02d", secs) + ":"
					+ String.format("%02d", (milliseconds) / 10));
		}
		board.timerHandler.postDelayed(this, 0);
		// The repost above must come first so that removeCallbacks here cancels it, ending the
		// loop once the ready popup shows.
		if ((board.currentTime > 600) && (board.popupOpen == 0)){
			board.timerHandler.removeCallbacks(board.timerTick);
			board.showReadyPopup();
		}
	}
}
