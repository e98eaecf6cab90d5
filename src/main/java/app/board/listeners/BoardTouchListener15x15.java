package app.board.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Drag, pinch-zoom and cell taps for the 15x15 board. It always returns true, consuming every
 * event.
 */
class BoardTouchListener15x15 implements View.OnTouchListener {
	final Mapa15x15 board;

	BoardTouchListener15x15(Mapa15x15 board) {
		this.board = board;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int mX = (int) event.getX();
		int mY = (int) event.getY();
		int event_act = event.getActionMasked();

		LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) board.mapLayout
				.getLayoutParams();

		switch (event_act) {
		case MotionEvent.ACTION_DOWN: {
			// Restarts the press timing of pressTick, which measures from now. The stage it writes
			// in pressType is read on release and move to choose between a tap, a drag and a
			// selection.
			board.pressHandler.removeCallbacks(board.pressTick);
			board.pressDuration = 0;
			board.pressAccumulated = 0;
			board.pressDelta = 0;

			board.pressStartTime = SystemClock.uptimeMillis();
			board.pressHandler.postDelayed(board.pressTick, 0);
			// get current Layout information width height etc.
			board.layoutWidth = board.mapLayoutParams.width;
			board.layoutHeight = board.mapLayoutParams.height;
			board.imageWidth = board.boardImage.getLayoutParams().width;
			board.imageHeight = board.boardImage.getLayoutParams().height;
			// touchMode 0 marks a one-finger drag. down* keep the margins at down, while start*
			// follow the drag.
			board.touchMode = 0;
			board.touchStartX = mX;
			board.touchStartY = mY;
			board.downLeftMargin = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).leftMargin;
			board.downTopMargin = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).topMargin;
			board.startLeftMargin = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).leftMargin;
			board.startTopMargin = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).topMargin;
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {
			board.pressAccumulated += board.pressDelta;
			board.pressHandler.removeCallbacks(board.pressTick);


			// A release while pressType is 0 counts as a cell tap.
			if (board.pressType == 0) {
				board.onCellTouched(event);

			}

			// touchMode 1 stops both drag and zoom until the next down.
			board.holdSelecting = 0;
			board.movedBeforeHold = 0;
			board.touchMode = 1;
			board.selectionStep = 0;
			// get current Layout information width height etc.
			board.layoutWidth = board.mapLayoutParams.width;
			board.layoutHeight = board.mapLayoutParams.height;
			board.imageWidth = board.boardImage.getLayoutParams().width;
			board.imageHeight = board.boardImage.getLayoutParams().height;
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// A second finger switches to zoom. pinchStartDistance keeps the starting span divided
			// by 100.
			board.touchMode = 2;
			board.pinchStartDistance = board.getPinchSpan(event) / 100.0F;

			break;
		}
		case MotionEvent.ACTION_MOVE: {

			// Skipped once pressType is 2, holdSelecting is 1 and movedBeforeHold is 0, where moves
			// select cells instead.
			if (board.pressType != 2 || board.holdSelecting != 1 || board.movedBeforeHold != 0) {

				if (board.touchMode == 0) {

					if (board.pressType == 2 && board.holdSelecting == 0) {
						// Check whether the board has moved more than screenWidthPx/20 since down
						// (54 px at 1080). If so, movedBeforeHold 1 keeps the drag going; otherwise
						// holdSelecting 1 stops it.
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

						// Horizontal finger movement counts double. start* are re-read, so the
						// check above measures total movement against down*.
						board.mapLayoutParams.setMargins(board.startLeftMargin
								+ (mX - board.touchStartX) * 2, board.startTopMargin
								+ (mY - board.touchStartY), 0, 0);
						board.mapLayout.setLayoutParams(board.mapLayoutParams);

						board.startLeftMargin = ((LinearLayout.LayoutParams) board.mapLayout
								.getLayoutParams()).leftMargin;
						board.startTopMargin = ((LinearLayout.LayoutParams) board.mapLayout
								.getLayoutParams()).topMargin;
					}
				}

				if (board.touchMode == 2) {
					{
						// Zoom adds boardPixels/10 for every 100 units of span change, so 900 with
						// +200 gives +180 px. Width is used for both sides.
						if (board.boardImage.getLayoutParams().width > board.boardPixels / (3.0F)) {

							margin_params.width = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));
							margin_params.height = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));

							board.boardImage.getLayoutParams().width = (int) (board.imageWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));
							board.boardImage.getLayoutParams().height = (int) (board.imageWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));
							board.mapLayout.setLayoutParams(margin_params);
						} else {

							// At or below a third of boardPixels, a change applies only if the
							// result stays at or above that third.
							if (!(board.imageWidth
									+ (int) ((board.boardPixels / 10.0F) * (board
											.getPinchSpan(event) / 100.0F - board.pinchStartDistance)) < board.boardPixels / (3.0F))) {

								margin_params.width = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));
								margin_params.height = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));

								board.boardImage.getLayoutParams().width = (int) (board.imageWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));
								board.boardImage.getLayoutParams().height = (int) (board.imageWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.pinchStartDistance));
								board.mapLayout.setLayoutParams(margin_params);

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
