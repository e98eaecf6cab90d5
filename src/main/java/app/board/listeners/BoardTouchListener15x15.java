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
			// Restarts the press timing of readyTick, which measures from now. The stage it writes
			// in mapsToFinish is read on release and move to choose between a tap, a drag and a
			// selection.
			board.handler2.removeCallbacks(board.readyTick);
			board.totalTime2 = 0;
			board.now = 0;
			board.accumulatedTime2 = 0;
			board.elapsedTime2 = 0;

			board.now = SystemClock.uptimeMillis();
			board.handler2.postDelayed(board.readyTick, 0);
			// get current Layout information width height etc.
			board.layoutWidth = board.mapLayoutParams.width;
			board.layoutHeight = board.mapLayoutParams.height;
			board.imageWidth = board.boardImage.getLayoutParams().width;
			board.imageHeight = board.boardImage.getLayoutParams().height;
			// spareK 0 marks a one-finger drag. H and J keep the margins at down, while F and G
			// follow the drag.
			board.spareK = 0;
			board.unusedCounter = mX;
			board.spareE = mY;
			board.spareH = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).leftMargin;
			board.spareJ = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).topMargin;
			board.spareF = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).leftMargin;
			board.spareG = ((LinearLayout.LayoutParams) board.mapLayout.getLayoutParams()).topMargin;
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {
			board.accumulatedTime2 += board.elapsedTime2;
			board.handler2.removeCallbacks(board.readyTick);


			// A release while mapsToFinish is 0 counts as a cell tap.
			if (board.mapsToFinish == 0) {
				board.onCellTouched(event);

			}

			// spareK 1 stops both drag and zoom until the next down.
			board.spareAv = 0;
			board.spareI = 0;
			board.spareK = 1;
			board.selectionStep = 0;
			// get current Layout information width height etc.
			board.layoutWidth = board.mapLayoutParams.width;
			board.layoutHeight = board.mapLayoutParams.height;
			board.imageWidth = board.boardImage.getLayoutParams().width;
			board.imageHeight = board.boardImage.getLayoutParams().height;
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// A second finger switches to zoom. spareBC keeps the starting span divided by 100.
			board.spareK = 2;
			board.spareBC = board.getPinchSpan(event) / 100.0F;

			break;
		}
		case MotionEvent.ACTION_MOVE: {

			// Skipped once mapsToFinish is 2, spareAv is 1 and spareI is 0, where moves select cells
			// instead.
			if (board.mapsToFinish != 2 || board.spareAv != 1 || board.spareI != 0) {

				if (board.spareK == 0) {

					if (board.mapsToFinish == 2 && board.spareAv == 0) {
						// Check whether the board has moved more than screenWidthPx/20 since down
						// (54 px at 1080). If so, spareI 1 keeps the drag going; otherwise spareAv
						// 1 stops it.
						if ((board.spareH - board.spareF < -board.screenWidthPx / 20.0F)
								|| (board.spareH - board.spareF > board.screenWidthPx / 20.0F)
								|| (board.spareJ - board.spareG < -board.screenWidthPx / 20.0F)
								|| (board.spareJ - board.spareG > board.screenWidthPx / 20.0F)) {
							board.spareI = 1;
							board.spareJ = board.spareG + 100;
							board.spareH = board.spareF + 100;
						} else
							board.spareAv = 1;
					}

					if (board.spareAv == 0) {

						// Horizontal finger movement counts double. F and G are re-read, so the
						// check above measures total movement against H and J.
						board.mapLayoutParams.setMargins(board.spareF
								+ (mX - board.unusedCounter) * 2, board.spareG
								+ (mY - board.spareE), 0, 0);
						board.mapLayout.setLayoutParams(board.mapLayoutParams);

						board.spareF = ((LinearLayout.LayoutParams) board.mapLayout
								.getLayoutParams()).leftMargin;
						board.spareG = ((LinearLayout.LayoutParams) board.mapLayout
								.getLayoutParams()).topMargin;
					}
				}

				if (board.spareK == 2) {
					{
						// Zoom adds boardPixels/10 for every 100 units of span change, so 900 with
						// +200 gives +180 px. Width is used for both sides.
						if (board.boardImage.getLayoutParams().width > board.boardPixels / (3.0F)) {

							margin_params.width = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.spareBC));
							margin_params.height = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.spareBC));

							board.boardImage.getLayoutParams().width = (int) (board.imageWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.spareBC));
							board.boardImage.getLayoutParams().height = (int) (board.imageWidth + (board.boardPixels / 10.0F)
									* (board.getPinchSpan(event) / 100.0F - board.spareBC));
							board.mapLayout.setLayoutParams(margin_params);
						} else {

							// At or below a third of boardPixels, a change applies only if the
							// result stays at or above that third.
							if (!(board.imageWidth
									+ (int) ((board.boardPixels / 10.0F) * (board
											.getPinchSpan(event) / 100.0F - board.spareBC)) < board.boardPixels / (3.0F))) {

								margin_params.width = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.spareBC));
								margin_params.height = (int) (board.layoutWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.spareBC));

								board.boardImage.getLayoutParams().width = (int) (board.imageWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.spareBC));
								board.boardImage.getLayoutParams().height = (int) (board.imageWidth + (board.boardPixels / 10.0F)
										* (board.getPinchSpan(event) / 100.0F - board.spareBC));
								board.mapLayout.setLayoutParams(margin_params);

							}

						}

					}

				}
			}
			// Once a hold has become selection, every move is passed to onCellTouched.
			if (board.mapsToFinish == 2 && (board.spareAv == 1)
					&& (board.spareI == 0)) {

				board.onCellTouched(event);

			}

			break;
		}

		}
		return true;

	}
}
