/*
 * Drags and pinch-zooms mapLayout and boardImage on the 5x5 map, without press timing or
 * selection. A DOWN records sizes and margins and sets touchMode 0 for dragging. A second finger
 * sets touchMode 2 with pinchStartDistance. Lifting a finger sets touchMode 1, resets upCount and
 * selectionState and saves the new sizes as the next baseline. Unlisted actions return true and
 * the handled ones return false.
 */
package app.board.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

    class Map5x5ZoomTouchListener implements View.OnTouchListener {
        private final Mapa5x5 map;

        Map5x5ZoomTouchListener(Mapa5x5 map) {
            this.map = map;
        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            int xTouch = (int) motionEvent.getX();
            int yTouch = (int) motionEvent.getY();
            int action = motionEvent.getActionMasked();
            // This is the params object mapLayout already holds, so changing its width and height
            // and setting it back resizes the layout.
            LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) map.mapLayout.getLayoutParams();
            boolean consumed;

            switch (action) {

                case (MotionEvent.ACTION_DOWN):

                    // Baseline sizes for the pinch formula. The pinch result is always added to
                    // these, so each MOVE sets an absolute size instead of compounding.
                    map.moveLayoutWidth = map.mapLayoutParams.width;
                    map.moveLayoutHeight = map.mapLayoutParams.height;
                    map.imageWidth = map.boardImage.getLayoutParams().width;
                    map.imageHeight = map.boardImage.getLayoutParams().height;
                    map.touchMode = 0;
                    map.touchStartX = xTouch;
                    map.touchStartY = yTouch;
                    // Start margins anchor the drag, so each MOVE places the map by its total
                    // offset from the finger's DOWN point.
                    map.startLeftMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).leftMargin;
                    map.startTopMargin = ((LinearLayout.LayoutParams) map.mapLayout.getLayoutParams()).topMargin;

                    if (map.selectionMode == 1) {
                    }
                    consumed = false;
                    break;

                case (MotionEvent.ACTION_MOVE):

                    if (map.touchMode == 0) {
                        // The horizontal offset is doubled and the vertical one is not. A finger
                        // that moves 20 px left and 15 px down from margins of 100 and 50 gives
                        // margins of 60 and 65.
                        map.mapLayoutParams.setMargins((2 * (xTouch - map.touchStartX) + map.startLeftMargin), ((yTouch - map.touchStartY) + map.startTopMargin), 0, 0);
                        map.mapLayout.setLayoutParams(map.mapLayoutParams);
                    }
                    if (map.touchMode == 2) {
                        // The pinch size is baseline + (boardSizePx/10) * (pinchDistance/100 -
                        // pinchStartDistance). With boardSizePx 600 and fingers closing from 250
                        // px to 150 px apart, the size shrinks by 60 px. Once the image is at or
                        // below boardSizePx/2, only a result at or above half is applied.
                        if (map.boardImage.getLayoutParams().width > map.boardSizePx / 2f) {
                            // Height is computed from the width baselines, so the layout and the
                            // image stay square.
                            margin_params.width = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            margin_params.height = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().width = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().height = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.mapLayout.setLayoutParams(margin_params);
                        } else if ((map.imageWidth + ((int) ((map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance))) >= map.boardSizePx / 2f)) {
                            margin_params.width = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            margin_params.height = (int) (map.moveLayoutWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().width = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.boardImage.getLayoutParams().height = (int) (map.imageWidth + (map.boardSizePx / 10f) * ((map.pinchDistance(motionEvent) / 100f) - map.pinchStartDistance));
                            map.mapLayout.setLayoutParams(margin_params);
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
                    // until the next DOWN.
                    map.upCount = 1;
                    map.selectionState = 0;

                    map.touchMode = 1;
                    // The sizes reached become the baseline for the next pinch.
                    map.moveLayoutWidth = map.mapLayoutParams.width;
                    map.moveLayoutHeight = map.mapLayoutParams.height;
                    map.imageWidth = map.boardImage.getLayoutParams().width;
                    map.imageHeight = map.boardImage.getLayoutParams().height;
                    consumed = false;
                    break;

                case (MotionEvent.ACTION_POINTER_DOWN):

                    map.touchMode = 2;
                    // The distance is stored divided by 100, matching the division in the MOVE
                    // formula.
                    map.pinchStartDistance = map.pinchDistance(motionEvent) / 100f;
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
