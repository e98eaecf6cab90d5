package app.board.listeners;

import android.os.SystemClock;

class ZoomStateRunnable implements Runnable {
	final Mapa10x10 board;

	ZoomStateRunnable(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void run() {

		// Hold time is unusedLongB plus the time since pauseStart.
		board.unusedLongA = SystemClock.uptimeMillis() - board.pauseStart;
		board.unusedLongC = board.unusedLongB + board.unusedLongA;
		board.unusedIntI = (int) (board.unusedLongC / 1000);
		int mins = board.unusedIntI / 60;
		board.unusedIntI = board.unusedIntI % 60;

		int milliseconds = (int) (board.unusedLongC % 1000);
		board.pulseHandler.postDelayed(this, 0);
		// unusedIntJ is 0 up to 200 ms, 1 up to 300 ms and 2 beyond. The touch listeners branch on
		// it.
		if (board.unusedLongC <= 200) {
			board.unusedIntJ = 0;
		} else if ((board.unusedLongC > 200) && (board.unusedLongC <= 300)) {
			board.unusedIntJ = 1;

		} else if ((board.unusedLongC > 300)) {
			board.unusedIntJ = 2;

		}

	}
}
