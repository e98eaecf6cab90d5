/*
 * Drags and pinch-zooms the board by rewriting the LinearLayout params of boardLayout and
 * boardImage held on the map. A DOWN records the sizes and margins as a baseline and sets
 * touchMode 0 for dragging. A second finger sets touchMode 2 and stores pinchStartDistance.
 * Lifting a finger sets touchMode 1, which neither MOVE branch acts on, so that gesture is over
 * until the next DOWN; the sizes reached then become the next baseline. Unlisted actions return
 * true and the handled ones return false.
 */
package app.board.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

    class Map20TouchListener implements View.OnTouchListener {
        private final Mapa20x20 map;

        Map20TouchListener(Mapa20x20 map) {
            this.map = map;
        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            int xTouch = (int) motionEvent.getX();
            int yTouch = (int) motionEvent.getY();
            int action = motionEvent.getActionMasked();
            // This is the params object boardLayout already holds, fetched once per event, so
            // changing its width and height and setting it back resizes the layout.
            LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) map.boardLayout.getLayoutParams();
            boolean consumed;

            switch (action) {

                case (MotionEvent.ACTION_DOWN):

                    // Baseline sizes for the pinch formula. The pinch scale is always added to
                    // these values, not to the current size, so each MOVE sets an absolute size
                    // instead of compounding.
                    map.boardWidthPx = map.boardLayoutParams.width;
                    map.boardHeightPx = map.boardLayoutParams.height;
                    map.imageWidthPx = map.boardImage.getLayoutParams().width;
                    map.imageHeightPx = map.boardImage.getLayoutParams().height;
                    map.touchMode = 0;
                    map.touchStartX = xTouch;
                    map.touchStartY = yTouch;
                    // The drag anchors are the margins at DOWN, so each MOVE places the board by
                    // its total offset from the finger's start point.
                    map.startLeftMargin = ((LinearLayout.LayoutParams) map.boardLayout.getLayoutParams()).leftMargin;
                    map.startTopMargin = ((LinearLayout.LayoutParams) map.boardLayout.getLayoutParams()).topMargin;
                    if (map.gameMode == 1) {

                    }
                    consumed = false;
                    break;

                case (MotionEvent.ACTION_MOVE):

                    if (map.touchMode == 0) {
                        // The horizontal offset is doubled and the vertical one is not. With both
                        // start margins at 0, a finger that moves 30 px right and 10 px down gives
                        // margins of 60 and 10.
                        map.boardLayoutParams.setMargins((2 * (xTouch - map.touchStartX) + map.startLeftMargin), ((yTouch - map.touchStartY) + map.startTopMargin), 0, 0);
                        map.boardLayout.setLayoutParams(map.boardLayoutParams);
                    }
                    if (map.touchMode == 2) {
                        // The pinch size is baseline + (boardSize/10) * (pinchDistance/100 -
                        // pinchStartDistance). With boardSize 900 and fingers going from 200 px
                        // apart (stored as 2.0) to 300 px, the size grows by 90 * 1.0 = 90 px.
                        // This branch runs while the image is wider than boardSize/3; below that
                        // size, only a result at or above the third is applied.
                        if (map.boardImage.getLayoutParams().width > map.boardSize / 3f) {
                            // Height is computed from boardWidthPx, and the image height from
                            // imageWidthPx, so both stay square.
                            margin_params.width = (int) (map.boardWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            margin_params.height = (int) (map.boardWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().width = (int) (map.imageWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().height = (int) (map.imageWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardLayout.setLayoutParams(margin_params);
                        } else if ((map.imageWidthPx + ((int) ((map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance))) >= map.boardSize / 3f)) {
                            margin_params.width = (int) (map.boardWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            margin_params.height = (int) (map.boardWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().width = (int) (map.imageWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().height = (int) (map.imageWidthPx + (map.boardSize / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardLayout.setLayoutParams(margin_params);
                        }
                    }
                    consumed = false;
                    break;

                case (MotionEvent.ACTION_CANCEL):

                    consumed = false;
                    break;

                case (MotionEvent.ACTION_UP):

                case (MotionEvent.ACTION_POINTER_UP):

                    // UP and POINTER_UP share this path. touchMode 1 stops both drag and zoom
                    // until the next DOWN, and the sizes reached become the baseline for any later
                    // pinch.
                    map.clickPhase = 0;
                    map.touchMode = 1;

                    map.boardWidthPx = map.boardLayoutParams.width;
                    map.boardHeightPx = map.boardLayoutParams.height;
                    map.imageWidthPx = map.boardImage.getLayoutParams().width;
                    map.imageHeightPx = map.boardImage.getLayoutParams().height;
                    consumed = false;
                    break;

                case (MotionEvent.ACTION_POINTER_DOWN):

                    map.touchMode = 2;
                    // The distance is stored divided by 100, matching the division in the MOVE
                    // formula.
                    map.pinchStartDistance = (map.pinchDistance(motionEvent) / 100f);
                    consumed = false;
                    break;

                default:
                    // Only actions not listed above report the event as consumed.
                    consumed = true;
                    break;
            }
            return consumed;
        }
    }
