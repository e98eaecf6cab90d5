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
			// Restarts the hold timer from zero. pulseTick then sets pressType from the hold
			// length, and the branches below read it.
			board.pulseHandler.removeCallbacks(board.pulseTick);
			board.pressDuration = 0;
			board.pressAccumulated = 0;
			board.pressDelta = 0;

			board.pressStartTime = SystemClock.uptimeMillis();
			board.pulseHandler.postDelayed(board.pulseTick, 0);
			// get current Layout information width height etc.
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;
			// touchMode 0 marks a one-finger drag from this point. down* keep the margins at
			// down, while start* follow the drag.
			board.touchMode = 0;
			board.touchStartX = mX;
			board.touchStartY = mY;
			board.downLeftMargin = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).leftMargin;
			board.downTopMargin = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).topMargin;
			board.startLeftMargin = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).leftMargin;
			board.startTopMargin = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).topMargin;

			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {
			board.pressAccumulated += board.pressDelta;
			board.pulseHandler.removeCallbacks(board.pulseTick);


			// A release while pressType is still 0 (within 200 ms) counts as a cell tap.
			if (board.pressType == 0) {
				board.onCellTouched(event);
			}

			// touchMode 1 stops both drag and zoom until the next down.
			board.holdSelecting = 0;
			board.movedBeforeHold = 0;
			board.touchMode = 1;
			board.clickPhase = 0;
			// get current Layout information width height etc.
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// A second finger switches to zoom. pinchStartDistance keeps the starting pinch distance
			// divided by 100.
			board.touchMode = 2;
			board.pinchStartDistance = board.getPinchDistance(event) / 100.0F;

			break;
		}
		case MotionEvent.ACTION_MOVE: {

			// Skipped once pressType is 2, holdSelecting is 1 and movedBeforeHold is 0, where moves
			// select cells instead.
			if (board.pressType != 2 || board.holdSelecting != 1
					|| board.movedBeforeHold != 0) {
				if (board.touchMode == 0) {

					if ((board.pressType == 2)&&(board.holdSelecting==0)) {
						// After a hold of more than 300 ms, check whether the board has moved over
						// a twentieth of screenWidthPx since down (54 px at 1080). If so,
						// movedBeforeHold 1 keeps the drag going; otherwise holdSelecting 1 stops it.
						if ((board.downLeftMargin - board.startLeftMargin < -board.screenWidthPx / 20.0F)
								|| (board.downLeftMargin - board.startLeftMargin > board.screenWidthPx / 20.0F)
								|| (board.downTopMargin - board.startTopMargin < -board.screenWidthPx / 20.0F)
								|| (board.downTopMargin - board.startTopMargin > board.screenWidthPx / 20.0F)) {
							board.movedBeforeHold = 1;
							board.downTopMargin = board.startTopMargin + 100;
							board.downLeftMargin = board.startLeftMargin + 100;
						} else
							board.holdSelecting = 1;
					}

					if (board.holdSelecting == 0) {

						// Horizontal finger movement counts double. start* are re-read
						// afterwards, so the check above measures total movement against down*.
						board.boardLayoutParams.setMargins(board.startLeftMargin
								+ (mX - board.touchStartX) * 2, board.startTopMargin
								+ (mY - board.touchStartY), 0, 0);
						board.boardContainer
								.setLayoutParams(board.boardLayoutParams);

						board.startLeftMargin = ((LinearLayout.LayoutParams) board.boardContainer
								.getLayoutParams()).leftMargin;
						board.startTopMargin = ((LinearLayout.LayoutParams) board.boardContainer
								.getLayoutParams()).topMargin;
					}
				}

				if (board.touchMode == 2) 
				{
					{
						// Zoom adds boardSizePx/10 for every 100 units of pinch change. With
						// boardSizePx 900 and a change of +200, that is +180 px. Width is used for
						// both sides, so the board stays square.
						if (board.boardView.getLayoutParams().width > board.boardSizePx / (3.0F)) {
							margin_params.width = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));
							margin_params.height = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));

							board.boardView.getLayoutParams().width = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));
							board.boardView.getLayoutParams().height = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
									* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));

							board.boardContainer.setLayoutParams(margin_params);
						} else {
							// At or below a third of boardSizePx, a change applies only if the
							// result is not below that third.
							if (!(board.imageWidthPx
									+ (int) ((board.boardSizePx / 10.0F) * (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance)) < board.boardSizePx / (3.0F))) {
								margin_params.width = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));
								margin_params.height = (int) (board.boardWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));

								board.boardView.getLayoutParams().width = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));
								board.boardView.getLayoutParams().height = (int) (board.imageWidthPx + (board.boardSizePx / 10.0F)
										* (board.getPinchDistance(event) / 100.0F - board.pinchStartDistance));
								board.boardContainer.setLayoutParams(margin_params);

							}

						}

					}

				}
			}
			// Once a hold has become selection, every move is passed to onCellTouched.
			if (board.pressType == 2 && (board.holdSelecting == 1)
					&& (board.movedBeforeHold == 0)) {

				board.onCellTouched(event);

			}

			break;
		}

		}
		return true;

	}
}
