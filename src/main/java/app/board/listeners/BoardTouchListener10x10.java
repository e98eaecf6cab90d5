package app.board.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Handles drag, pinch-zoom and cell taps on the 10x10 board. It always returns true, consuming
 * every event.
 */
class BoardTouchListener10x10 implements View.OnTouchListener {
	final Mapa10x10 board;

	BoardTouchListener10x10(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int mX = (int) event.getX();
		int mY = (int) event.getY();
		int event_act = event.getActionMasked();


		LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) board.boardContainer
				.getLayoutParams();

		switch (event_act) {
		case MotionEvent.ACTION_DOWN: {
			// Restarts the hold timer from zero. pulseTick then sets unusedIntJ from the hold
			// length, and the branches below read it.
			board.pulseHandler.removeCallbacks(board.pulseTick);
			board.unusedLongC = 0;
			board.pauseStart = 0;
			board.unusedLongB = 0;
			board.unusedLongA = 0;

			board.pauseStart = SystemClock.uptimeMillis();
			board.pulseHandler.postDelayed(board.pulseTick, 0);
			// get current Layout information width height etc.
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;
			// unusedIntH 0 marks a one-finger drag from this point. E and G keep the margins at
			// down, while C and D follow the drag.
			board.unusedIntH = 0;
			board.unusedIntA = mX;
			board.unusedIntB = mY;
			board.unusedIntE = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).leftMargin;
			board.unusedIntG = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).topMargin;
			board.unusedIntC = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).leftMargin;
			board.unusedIntD = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).topMargin;

			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {
			board.unusedLongB += board.unusedLongA;
			board.pulseHandler.removeCallbacks(board.pulseTick);


			// A release while unusedIntJ is still 0 (within 200 ms) counts as a cell tap.
			if (board.unusedIntJ == 0) {
				board.onCellTouched(event);
			}

			// unusedIntH 1 stops both drag and zoom until the next down.
			board.unusedIntK = 0;
			board.unusedIntF = 0;
			board.unusedIntH = 1;
			board.clickPhase = 0;
			// get current Layout information width height etc.
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// A second finger switches to zoom. unusedFloatA keeps the starting pinch distance
			// divided by 100.
			board.unusedIntH = 2;
			board.unusedFloatA = board.getPinchDistance(event) / 100.0F;

			break;
		}
		case MotionEvent.ACTION_MOVE: {

			// Skipped once unusedIntJ is 2, unusedIntK is 1 and unusedIntF is 0, where moves
			// select cells instead.
			if (board.unusedIntJ != 2 || board.unusedIntK != 1
					|| board.unusedIntF != 0) {
				if (board.unusedIntH == 0) {

					if ((board.unusedIntJ == 2)&&(board.unusedIntK==0)) {
						// After a hold of more than 300 ms, check whether the board has moved over
						// a twentieth of screenWidthPx since down (54 px at 1080). If so,
						// unusedIntF 1 keeps the drag going; otherwise unusedIntK 1 stops it.
						if ((board.unusedIntE - board.unusedIntC < -board.screenWidthPx / 20.0F)
								|| (board.unusedIntE - board.unusedIntC > board.screenWidthPx / 20.0F)
								|| (board.unusedIntG - board.unusedIntD < -board.screenWidthPx / 20.0F)
								|| (board.unusedIntG - board.unusedIntD > board.screenWidthPx / 20.0F)) {
							board.unusedIntF = 1;
							board.unusedIntG = board.unusedIntD + 100;
							board.unusedIntE = board.unusedIntC + 100;
						} else
							board.unusedIntK = 1;
					}

					if (board.unusedIntK == 0) {

						// Horizontal finger movement counts double. C and D are re-read
						// afterwards, so the check above measures total movement against E and G.
						board.boardLayoutParams.setMargins(board.unusedIntC
								+ (mX - board.unusedIntA) * 2, board.unusedIntD
								+ (mY - board.unusedIntB), 0, 0);
						board.boardContainer
								.setLayoutParams(board.boardLayoutParams);

						board.unusedIntC = ((LinearLayout.LayoutParams) board.boardContainer
								.getLayoutParams()).leftMargin;
						board.unusedIntD = ((LinearLayout.LayoutParams) board.boardContainer
								.getLayoutParams()).topMargin;
					}
				}

				if (board.unusedIntH == 2) 
				{
					{
						// Zoom adds boardSizePx/10 for every 100 units of pinch change. With
						// boardSizePx 900 and a change of +200, that is +180 px. Width is used for
						// both sides, so the board stays square.
						if (board.boardView.getLayoutParams().width > board.boardSizePx / (3.0F)) {
							margin_params.width = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));
							margin_params.height = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));

							board.boardView.getLayoutParams().width = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));
							board.boardView.getLayoutParams().height = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));

							board.boardContainer.setLayoutParams(margin_params);
						} else {
							// At or below a third of boardSizePx, a change applies only if the
							// result is not below that third.
							if (!(board.imageWidthPx
									+ (int) ((board.boardSizePx / 10.0F) * (board.getPinchDistance(event) / 100.0F - board.unusedFloatA)) < board.boardSizePx / (3.0F))) {
								margin_params.width = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));
								margin_params.height = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));

								board.boardView.getLayoutParams().width = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));
								board.boardView.getLayoutParams().height = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.unusedFloatA));
								board.boardContainer.setLayoutParams(margin_params);

							}

						}

					}

				}
			}
			// Once a hold has become selection, every move is passed to onCellTouched.
			if (board.unusedIntJ == 2 && (board.unusedIntK == 1)
					&& (board.unusedIntF == 0)) {

				board.onCellTouched(event);

			}

			break;
		}

		}
		return true;

	}
}
