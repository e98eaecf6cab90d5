/*
 * Drags and pinch-zooms the Mapa15x15 map layout, keeping gesture state in the activity's fields.
 * ACTION_DOWN records sizes, margins and the press point and sets ACTION_MODE 0. A second finger
 * sets mode 2 and stores the starting pinch span in sizeCoeficient, and lifting any finger sets
 * mode 1. Moves in mode 0 offset the margins from the press point. In mode 2 they resize the
 * layout and image by boardPixels/10 per 100 px of span change. Handled actions return false and
 * all others return true.
 */
package app.board.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class ZoomTouchListener implements View.OnTouchListener{
    final Mapa15x15 m;

    ZoomTouchListener(Mapa15x15 mm) {
        this.m = mm;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();


        // The cast requires the map to sit in a LinearLayout; the zoom edits this same params
        // object.
        LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) m.mapLayout.getLayoutParams();
        switch (event.getActionMasked()) {


            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:

                m.selectionStep = 0;
                // In mode 1, MOVE events neither drag nor zoom until the next ACTION_DOWN.
                m.ACTION_MODE = 1;

                // Sizes are read again so the next pinch starts from the current zoom.
                m.layoutWidth = m.mapLayoutParams.width;
                m.layoutHeight = m.mapLayoutParams.height;

                m.imageWidth = m.boardImage.getLayoutParams().width;
                m.imageHeight = m.boardImage.getLayoutParams().height;
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // also runs.
                return false;

            case MotionEvent.ACTION_DOWN:


                m.layoutWidth = m.mapLayoutParams.width;
                m.layoutHeight = m.mapLayoutParams.height;

                m.imageWidth = m.boardImage.getLayoutParams().width;
                m.imageHeight = m.boardImage.getLayoutParams().height;

                m.ACTION_MODE = 0;
                m.xPosDown = x;
                m.yPosDown = y;

                // Margins at the press; each drag step adds its offset to these fixed values.
                m.leftStart = ((LinearLayout.LayoutParams) m.mapLayout.getLayoutParams()).leftMargin;
                m.topStart = ((LinearLayout.LayoutParams) m.mapLayout.getLayoutParams()).topMargin;
                if (m.modeFlag == 1) {
                }
                return false;

            case MotionEvent.ACTION_CANCEL:

                return false;

            case MotionEvent.ACTION_MOVE:

                // one finger drags the map
                if(m.ACTION_MODE == 0){
                    // The horizontal offset is doubled: a finger 40 px right and 10 px down of the
                    // press point gives leftStart+80 and topStart+10.
                    m.mapLayoutParams.setMargins(m.leftStart + 2*(x - m.xPosDown),
                                m.topStart + y - m.yPosDown, 0, 0);
                    m.mapLayout.setLayoutParams(m.mapLayoutParams);
                    }

                // two fingers zoom the map
                if(m.ACTION_MODE == 2){


                    // The map zooms freely while the image is wider than a third of boardPixels.
                    // Below that, a zoom applies only if the new width still reaches that third.
                    if (m.boardImage.getLayoutParams().width > m.boardPixels/3f) {


                        // With boardPixels 600, sizeCoeficient 2.0 and a 250 px span, 30 px is
                        // added to layoutWidth; the height also uses the width base, so the map
                        // stays square.
                        margin_params.width  = (int)
                                (m.layoutWidth +      m.boardPixels/10f  * ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient) );
                        margin_params.height = (int)
                                (m.layoutWidth +      m.boardPixels/10f  * ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient) );

                        m.boardImage.getLayoutParams().width  = (int) (m.imageWidth +
                                m.boardPixels/10f  *
                                        ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient));
                        m.boardImage.getLayoutParams().height = (int) (m.imageWidth +
                                m.boardPixels/10f *
                                        ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient));


                        m.mapLayout.setLayoutParams(margin_params);
                    }
                    else if(m.imageWidth + (int)  ( (m.boardPixels/10f)  *
                            ((m.getPinchSpan(event) / 100f) - m.sizeCoeficient) ) < m.boardPixels/3f){
                        // would get too small: no zoom

                    }
                    else{

                        // Same resize as the first branch, reached when the image is at or below a
                        // third of boardPixels but would not fall under it.
                        margin_params.width  = (int)
                                (m.layoutWidth +      m.boardPixels/10f  * ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient) );
                        margin_params.height = (int)
                                (m.layoutWidth +      m.boardPixels/10f  * ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient) );

                        m.boardImage.getLayoutParams().width  = (int) (m.imageWidth +
                                m.boardPixels/10f  *
                                        ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient));
                        m.boardImage.getLayoutParams().height = (int) (m.imageWidth +
                                m.boardPixels/10f *
                                        ( (m.getPinchSpan(event)/100f) - m.sizeCoeficient));
                        m.mapLayout.setLayoutParams(margin_params);

                    }
                }


                return false;




            case MotionEvent.ACTION_POINTER_DOWN:

                m.ACTION_MODE = 2;
                // The span divided by 100 is the reference for later spans; a 300 px span stores
                // 3.0.
                m.sizeCoeficient = (m.getPinchSpan(event) / 100f);


                return false;

            default:
                // Actions that no case lists, such as ACTION_OUTSIDE, are consumed here.
                return true;
        }
    }

}
