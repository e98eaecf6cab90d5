package app.board.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Drag and pinch-zoom for the 10x10 board, with no cell taps.
 */
class BoardScrollTouchListener10x10 implements View.OnTouchListener {
	final Mapa10x10 board;

	BoardScrollTouchListener10x10(Mapa10x10 board) {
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
			// get current Layout information width height etc.
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;

			// unusedIntH 0 marks a one-finger drag. The down point and the margins at down stay
			// fixed as its origin.
			board.unusedIntH = 0;
			board.unusedIntA = mX;
			board.unusedIntB = mY;
			board.unusedIntC = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).leftMargin;
			board.unusedIntD = ((LinearLayout.LayoutParams) board.boardContainer
					.getLayoutParams()).topMargin;
			if (board.markMode == 1) {
			}

			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {

			// get current Layout information width height etc.
			board.clickPhase = 0;
			// unusedIntH 1 stops both drag and zoom until the next down.
			board.unusedIntH = 1;
			board.boardWidthPx = board.boardLayoutParams.width;
			board.boardHeightPx = board.boardLayoutParams.height;
			board.imageWidthPx = board.boardView.getLayoutParams().width;
			board.imageHeightPx = board.boardView.getLayoutParams().height;

			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {

			// A second finger switches to zoom, keeping the starting pinch distance divided by 100
			// in unusedFloatA.
			board.unusedIntH = 2;
			board.unusedFloatA = board.getPinchDistance(event) / 100.0F;
			break;
		}
		case MotionEvent.ACTION_MOVE: {

			if (board.unusedIntH == 0) {

				// Margins follow the finger from the down origin, with horizontal movement
				// doubled. Moving 30 px right and 20 px down gives leftMargin C+60 and topMargin
				// D+20.
				board.boardLayoutParams.setMargins(board.unusedIntC
						+ (mX - board.unusedIntA) * 2, board.unusedIntD
						+ (mY - board.unusedIntB), 0, 0);
				board.boardContainer.setLayoutParams(board.boardLayoutParams);
			}

			if (board.unusedIntH == 2) {
				{
					// Zoom adds boardSizePx/10 for every 100 units of pinch change, so 900 with
					// +200 gives +180 px. Width is also used for height.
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
						// At or below a third of boardSizePx, a change applies only if the result
						// stays at or above that third.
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

			break;
		}

		case MotionEvent.ACTION_CANCEL:
			break;

		default:
			return true;

		}
		// Handled actions return false. Any other action returns true from the default case.
		return false;

	}
}
