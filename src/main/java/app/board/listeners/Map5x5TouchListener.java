/*
 * Turns touches on the 5x5 board into taps, long-hold selection, drags and pinch-zoom. Each DOWN
 * restarts the press timer pressTick on pressHandler and records layout sizes and margins as a
 * baseline. During MOVE, pressType, touchMode and the hold flags decide whether the map is
 * dragged, zoomed after a second finger, or the event goes to handleTouch. On lift the timer
 * stops, a press still of type 0 goes to handleTouch and the flags are reset.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

    class Map5x5TouchListener implements View.OnTouchListener {
        private final Mapa5x5 map;

        Map5x5TouchListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            int xTouch = (int) motionEvent.getX();
            int yTouch = (int) motionEvent.getY();
            int action = motionEvent.getActionMasked();
            LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) map.mapLayout.getLayoutParams();

            switch (action) {

                case (MotionEvent.ACTION_DOWN):

                    // The press-length fields are zeroed and pressTick restarts from this DOWN,
                    // so each press is timed from zero.
                    map.pressHandler.removeCallbacks(map.pressTick);
                    map.pressDuration = 0;
                    map.pressAccumulated = 0;
                    map.pressDelta = 0;
                    map.pressStartTime = SystemClock.uptimeMillis();
                    map.pressHandler.postDelayed(map.pressTick, 0L);
                    // Baseline sizes for the pinch formula. The pinch result is always added to
                    // these values, so each MOVE sets an absolute size.
                    map.moveLayoutWidth = map.mapLayoutParams.width;
                    map.moveLayoutHeight = map.mapLayoutParams.height;
                    map.imageWidth = map.boardImage.getLayoutParams().width;
                    map.imageHeight = map.boardImage.getLayoutParams().height;
                    map.touchMode = 0;
                    map.touchStartX = xTouch;
                    map.touchStartY = yTouch;
                    // Both pairs start equal. downLeft/TopMargin keep the position at DOWN while
                    // startLeft/TopMargin follow the drag, so their difference measures how far
                    // the map has moved during this press.
                    map.downLeftMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).leftMargin;
                    map.downTopMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).topMargin;
                    map.startLeftMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).leftMargin;
                    map.startTopMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).topMargin;
                    break;

                case (MotionEvent.ACTION_MOVE):

                    // This block is skipped once a long hold has become a selection (pressType 2,
                    // holdSelecting 1, movedBeforeHold 0). In that state the event goes to
                    // handleTouch below instead.
                    if (!(map.pressType == 2 && map.holdSelecting == 1 && map.movedBeforeHold == 0)) {
                        if (map.touchMode == 0) {
                            // a long hold that stayed near its start point switches to selecting instead of dragging
                            if (map.pressType == 2 && map.holdSelecting == 0) {
                                // This runs on each MOVE of a type 2 press while holdSelecting is
                                // 0. If the map has moved more than screenWidthPx/20 on either
                                // axis (54 px on a 1080 px screen), movedBeforeHold is set and
                                // dragging continues. Otherwise the hold turns into selection.
                                if (((map.downLeftMargin - map.startLeftMargin) < -map.screenWidthPx / 20f) || ((map.downLeftMargin - map.startLeftMargin) > map.screenWidthPx / 20f) ||
                                        ((map.downTopMargin - map.startTopMargin) < -map.screenWidthPx / 20f) || ((map.downTopMargin - map.startTopMargin) > map.screenWidthPx / 20f)) {
                                    map.movedBeforeHold = 1;
                                    // The anchors are reset 100 px past the current margins, so
                                    // later checks in this press measure from that offset and not
                                    // from the real start point.
                                    map.downTopMargin = map.startTopMargin + 100;
                                    map.downLeftMargin = map.startLeftMargin + 100;
                                } else {
                                    map.holdSelecting = 1;
                                }
                            }
                            if (map.holdSelecting == 0) {
                                // The horizontal offset is doubled and the vertical one is not.
                                // The resulting margins are then copied back into
                                // startLeft/TopMargin.
                                map.mapLayoutParams.setMargins((2 * (xTouch - map.touchStartX) + map.startLeftMargin), ((yTouch - map.touchStartY) + map.startTopMargin), 0, 0);
                                map.mapLayout.setLayoutParams(map.mapLayoutParams);
                                // The updated start margins feed the moved-distance check above on
                                // the next MOVE.
                                map.startLeftMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).leftMargin;
                                map.startTopMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).topMargin;
                            }
                        }

                        if (map.touchMode == 2) {
                            // The pinch size is baseline + (boardSizePx/10) * (pinchDistance/100 -
                            // pinchStartDistance). With boardSizePx 600 and fingers going from 150
                            // px to 250 px apart, the size grows by 60 * 1.0 = 60 px. Once the
                            // image is at or below boardSizePx/2, only a result at or above half
                            // is applied.
                            if (map.boardImage.getLayoutParams().width > map.boardSizePx / 2f) {
                                // Height is computed from the width baselines, so the layout and
                                // the image stay square.
                                margin_params.width = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                margin_params.height = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                map.boardImage.getLayoutParams().width = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                map.boardImage.getLayoutParams().height = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                map.mapLayout.setLayoutParams(margin_params);
                            } else if (!((map.imageWidth + ((int) ((map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance))) < map.boardSizePx / 2f))) {
                                margin_params.width = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                margin_params.height = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                map.boardImage.getLayoutParams().width = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                map.boardImage.getLayoutParams().height = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                                map.mapLayout.setLayoutParams(margin_params);
                            }
                        }
                    }
                    // Only a long hold that stayed under the movement threshold reaches
                    // handleTouch during MOVE.
                    if (map.pressType == 2 && map.holdSelecting == 1 && map.movedBeforeHold == 0) {
                        map.handleTouch(motionEvent);
                    }
                    break;

                case (MotionEvent.ACTION_CANCEL):

                    break;

                case (MotionEvent.ACTION_UP):

                case (MotionEvent.ACTION_POINTER_UP):

                    // The last pressDelta is added to pressAccumulated and the timer stops, so
                    // pressType keeps the value it had at the final tick.
                    map.pressAccumulated += map.pressDelta;
                    map.pressHandler.removeCallbacks(map.pressTick);
                    // Only a press still in the shortest class counts as a tap and goes to
                    // handleTouch on lift. Longer presses were handled as drags or during MOVE.
                    if (map.pressType == 0) {
                        map.handleTouch(motionEvent);
                    }
                    // Clearing the hold flags makes the next press begin as a drag again.
                    map.holdSelecting = 0;
                    map.movedBeforeHold = 0;
                    map.touchMode = 1;
                    map.selectionState = 0;
                    map.upCount = 1;
                    // The sizes reached become the baseline for the next pinch.
                    map.moveLayoutWidth = map.mapLayoutParams.width;
                    map.moveLayoutHeight = map.mapLayoutParams.height;
                    map.imageWidth = map.boardImage.getLayoutParams().width;
                    map.imageHeight = map.boardImage.getLayoutParams().height;
                    break;

                case (MotionEvent.ACTION_POINTER_DOWN):

                    map.touchMode = 2;
                    // The distance is stored divided by 100, matching the division in the MOVE
                    // formula.
                    map.pinchStartDistance = map.pinchDistance(motionEvent) / 100f;
                    break;

                default:
                    break;
            }
            // Returning true for every action, DOWN included, keeps the rest of the gesture coming
            // to this listener.
            return true;
        }
    }
