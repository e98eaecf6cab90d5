/*
 * Moves and scales the 10x10 board in response to touches, keeping all its state in fields of the
 * board object. One finger drags the board container by changing its margins. A second finger
 * switches to zoom, which resizes the container and the board image from the pinch distance.
 * touchMode chooses what each move does (0 drag, 1 idle, 2 zoom), so a down or pointer-down must
 * set the origin or pinch baseline before moves act. The sizes read on down and up are the base
 * that each zoom move adds to, so changes within one pinch do not compound from move to move.
 */
package app.board.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class BoardScrollTouchListener10x10 implements View.OnTouchListener {
	final Mapa10x10 board;

	BoardScrollTouchListener10x10(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Coordinates are truncated to whole pixels before any arithmetic.
		int mX = (int) event.getX();
		int mY = (int) event.getY();
		int event_act = event.getActionMasked();


		// This is the container's own params object: zoom writes width and height into it and
		// hands it back through setLayoutParams.
		LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) board.boardContainer
				.getLayoutParams();

		switch (event_act) {
		case MotionEvent.ACTION_DOWN: {
			// get current Layout information width height etc.
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;

			// touchMode 0 marks a one-finger drag. The down point and the margins at down stay
			// fixed as its origin.
			board.touchMode = 0;
			board.touchStartX = mX;
			board.touchStartY = mY;
			board.startLeftMargin = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).leftMargin;
			board.startTopMargin = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).topMargin;
			if (board.markMode == 1) {
			}

			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {

			// get current Layout information width height etc.
			board.clickPhase = 0;
			// touchMode 1 stops both drag and zoom until the next down.
			board.touchMode = 1;
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;

			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {

			// A second finger switches to zoom, keeping the starting pinch distance divided by 100
			// in pinchStartDistance.
			board.touchMode = 2;
			board.pinchStartDistance = board.getPinchDistance(event) / 100.0F;
			break;
		}
		case MotionEvent.ACTION_MOVE: {

			if (board.touchMode == 0) {

				// Margins follow the finger from the down origin, with horizontal movement
				// doubled. Moving 30 px right and 20 px down gives leftMargin startLeftMargin+60
				// and topMargin startTopMargin+20.
				board.boardLayoutParams.setMargins(board.startLeftMargin
						+ (mX - board.touchStartX) * 2, board.startTopMargin
						+ (mY - board.touchStartY), 0, 0);
				board.boardContainer.setLayoutParams(board.boardLayoutParams);
			}

			if (board.touchMode == 2) {
				{
					// Above a third of boardSizePx (300 px when it is 900), any pinch applies. At
					// or below that, the else branch applies the change only when the new image
					// width stays at or above the third, so the board can grow back but cannot
					// shrink further.
					if (board.boardView.getLayoutParams().width > board.boardSizePx / (3.0F)) {
						// New size is base + boardSizePx/10 × (distance/100 − pinchStartDistance).
						// With boardSizePx 900 and a pinch from 300 to 500 px, that is 90 × (5.0 −
						// 3.0) = 180 px added to both container and image. Heights are computed
						// from the width bases, so each stays square.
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

			break;
		}

		case MotionEvent.ACTION_CANCEL:
			break;

		// Unlisted actions return true here, while the handled cases break out to the return false
		// below.
		default:
			return true;

		}
		// Returning false leaves the event unconsumed by this listener, so the view's own touch
		// handling still receives it.
		return false;

	}
}
