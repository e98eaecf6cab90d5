package app.board.listeners;

import android.os.SystemClock;

class ZoomStateRunnable implements Runnable {
	final Mapa10x10 board;

	ZoomStateRunnable(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void run() {

		// Hold time is pressAccumulated plus the time since pressStartTime.
		board.pressDelta = SystemClock.uptimeMillis() - board.pressStartTime;
		board.pressDuration = board.pressAccumulated + board.pressDelta;
		board.pressSeconds = (int) (board.pressDuration / 1000);
		board.pressSeconds = board.pressSeconds % 60;

		board.pulseHandler.postDelayed(this, 0);
		// pressType is 0 up to 200 ms, 1 up to 300 ms and 2 beyond. The touch listeners branch on
		// it.
		if (board.pressDuration <= 200) {
			board.pressType = 0;
		} else if ((board.pressDuration > 200) && (board.pressDuration <= 300)) {
			board.pressType = 1;

		} else if ((board.pressDuration > 300)) {
			board.pressType = 2;

		}

	}
}
