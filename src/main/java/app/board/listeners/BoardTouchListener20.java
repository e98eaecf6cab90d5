/*
 * Turns touches on the board into a drag, a pinch zoom or a call to onBoardTouch, and keeps all
 * gesture state in fields of the shared Mapa20x20 instance. ACTION_DOWN restarts the press timer
 * by reposting pressTick, then records the board and image sizes and the layout margins. Later
 * MOVE events drag or resize relative to those recorded values. A second finger switches
 * gestureMode to 2 and records the starting pinch span, so the zoom follows the change in span. On
 * lift, onBoardTouch fires when clickPhase is 0, and the hold and selection flags are cleared for
 * the next press.
 */
package app.board.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drag moves the 20x20 board and a pinch zooms it. A tap, or a held press without movement, goes
 * to onBoardTouch. gestureMode is 0 with one finger down, 1 after lifting and 2 with two fingers.
 */
class BoardTouchListener20 implements View.OnTouchListener{
    /**
     * Activity whose fields hold every piece of gesture state; the listener keeps none of its own
     * between events.
     */
    final Mapa20x20 m;

    BoardTouchListener20(Mapa20x20 mm) {
        this.m = mm;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Coordinates are relative to the touched view and truncated to whole pixels.
        int x = (int) event.getX();
        int y = (int) event.getY();

        // The cast requires the board to sit in a LinearLayout; the zoom edits this same params
        // object and then reassigns it.
        LinearLayout.LayoutParams margin_params = (LinearLayout.LayoutParams) m.boardLayout.getLayoutParams();


        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                // pressTick is restarted from this press; removing it first keeps a single copy
                // queued.
                m.pressHandler.removeCallbacks(m.pressTick);
                // Zeroing the press counters before posting means the press timer measures from
                // this press only.
                m.pressDuration = 0L;
                m.pressAccumulated = 0L;
                m.pressDelta = 0L;
                // The uptime clock is the base here because it does not jump when the wall clock
                // is changed.
                m.pressStartTime = SystemClock.uptimeMillis();
                m.pressHandler.postDelayed(m.pressTick, 0);

                // Sizes at press time are the base the zoom formula adds to, so a pinch scales
                // from where the last gesture left the board.
                m.boardWidthPx = m.boardLayoutParams.width;
                m.boardHeightPx = m.boardLayoutParams.height;

                m.imageWidthPx = m.boardImage.getLayoutParams().width;
                m.imageHeightPx = m.boardImage.getLayoutParams().height;

                m.gestureMode = 0;
                m.gestureStartX = x;
                m.gestureStartY = y;

                // down* keep the margins at the press, while gesture* follow the drag; their gap
                // tells how far the board has moved.
                m.downLeftMargin = ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).leftMargin;
                m.downTopMargin = ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).topMargin;


                m.gestureLeftMargin = ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).leftMargin;
                m.gestureTopMargin = ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).topMargin;


                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                m.pressAccumulated += m.pressDelta;
                m.pressHandler.removeCallbacks(m.pressTick);
                // A lift counts as a tap only when clickPhase is 0; with phase 2, the hold path in
                // ACTION_MOVE calls onBoardTouch instead.
                if (m.clickPhase == 0) {
                    m.onBoardTouch(event);
                }
                // Clearing these lets the next long press decide again between drag and touch.
                m.holdSelecting = 0;
                m.movedBeforeHold = 0;
                // Mode 1 stops MOVE events from dragging or zooming until the next ACTION_DOWN
                // sets mode 0; POINTER_UP also lands here, so lifting one of two fingers ends the
                // zoom.
                m.gestureMode = 1;
                m.selectionStep = 0;

                // Sizes are read again so the next pinch starts from the current zoom.
                m.boardWidthPx = m.boardLayoutParams.width;
                m.boardHeightPx = m.boardLayoutParams.height;

                m.imageWidthPx = m.boardImage.getLayoutParams().width;
                m.imageHeightPx = m.boardImage.getLayoutParams().height;
                break;

            // Outside and cancel events leave all state unchanged.
            case MotionEvent.ACTION_OUTSIDE:

            case MotionEvent.ACTION_CANCEL:

                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                // The span divided by 100 is the reference that later pinch spans are compared
                // with; a 300 px span stores 3.0.
                m.gestureMode = 2;
                m.gesturePinchStart = (m.pinchDistance(event) / 100f);
                break;

            case MotionEvent.ACTION_MOVE:
                // Drag and zoom are skipped only when a long press has been settled as a touch
                // with no prior movement; that same state sends moves to onBoardTouch below.
                if(m.clickPhase!=2 || m.holdSelecting!=1 || m.movedBeforeHold!=0){
                        if(m.gestureMode==0){


                            // a long press decides once whether the board is dragged or touched
                            if(m.clickPhase==2 && m.holdSelecting==0){
                                // With clickPhase at 2, the board stays a drag (movedBeforeHold) if it
                                // has moved more than a twentieth of the screen width on either
                                // axis. Otherwise the press becomes a touch (holdSelecting). A
                                // 1080 px screen gives a 54 px threshold.
                                if( (m.downLeftMargin - m.gestureLeftMargin) < -m.screenWidthPx/20f ||
                                        (m.downLeftMargin - m.gestureLeftMargin) > m.screenWidthPx/20f ||
                                        (m.downTopMargin - m.gestureTopMargin) < -m.screenWidthPx/20f ||
                                        (m.downTopMargin - m.gestureTopMargin) > m.screenWidthPx/20f)
                                {
                                    m.movedBeforeHold = 1;
                                    // The reference margins are set 100 px past the current ones,
                                    // so the gap the check measures starts at 100 px rather than
                                    // at zero.
                                    m.downTopMargin = m.gestureTopMargin + 100;
                                    m.downLeftMargin = m.gestureLeftMargin + 100;
                                }
                                else{
                                    // Dragging stops for the rest of this press; from here on,
                                    // moves go to onBoardTouch.
                                    m.holdSelecting=1;
                                }
                            }

                            if(m.holdSelecting==0 ){
                                // The horizontal offset from the press point is doubled and the
                                // vertical one is not: with gestureLeftMargin 0 and the finger 30
                                // px right of gestureStartX, the left margin becomes 60.
                                m.boardLayoutParams.setMargins(m.gestureLeftMargin + 2*(x - m.gestureStartX),
                                        m.gestureTopMargin + y - m.gestureStartY, 0, 0);
                                m.boardLayout.setLayoutParams(m.boardLayoutParams);

                                // gesture* are reread so the next move and the hold check see the
                                // current margins.
                                m.gestureLeftMargin = ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).leftMargin;
                                m.gestureTopMargin = ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).topMargin;
                            }
                        }

                        if(m.gestureMode==2){


                            // The board zooms freely while the image is wider than a third of
                            // boardSize. Below that, a zoom applies only if the new width still
                            // reaches that third, so the board can grow back but not shrink
                            // further.
                            if (m.boardImage.getLayoutParams().width > m.boardSize/3f) {


                                // New size is base plus boardSize/10 per unit of span change:
                                // boardSize 900, start 3.0 and a 400 px span add 90 px. The height
                                // also uses the width base, so the board stays square.
                                margin_params.width  = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.gesturePinchStart) );
                                margin_params.height = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.gesturePinchStart) );

                                m.boardImage.getLayoutParams().width  = (int) (m.imageWidthPx +
                                        m.boardSize/10f  *
                                                ( (m.pinchDistance(event)/100f) - m.gesturePinchStart));
                                m.boardImage.getLayoutParams().height = (int) (m.imageWidthPx +
                                        m.boardSize/10f *
                                                ( (m.pinchDistance(event)/100f) - m.gesturePinchStart));


                                // The image params were changed in place above; only the board
                                // layout is passed to setLayoutParams.
                                m.boardLayout.setLayoutParams(margin_params);
                            }
                            else if(m.imageWidthPx + (int)  ( (m.boardSize/10f)  *
                                    ((m.pinchDistance(event) / 100f) - m.gesturePinchStart) ) < m.boardSize/3f){
                                // would get too small: no zoom

                            }
                            else{

                                // Same resize as the first branch, reached when the image is at or
                                // below a third of boardSize but the new width would not fall
                                // under it.
                                margin_params.width  = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.gesturePinchStart) );
                                margin_params.height = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.gesturePinchStart) );

                                m.boardImage.getLayoutParams().width  = (int) (m.imageWidthPx +
                                        m.boardSize/10f  *
                                                ( (m.pinchDistance(event)/100f) - m.gesturePinchStart));
                                m.boardImage.getLayoutParams().height = (int) (m.imageWidthPx +
                                        m.boardSize/10f *
                                                ( (m.pinchDistance(event)/100f) - m.gesturePinchStart));
                                m.boardLayout.setLayoutParams(margin_params);


                            }
                        }
                }
                // Once a hold is settled without prior movement, every move goes to onBoardTouch,
                // so the touch follows the finger.
                if(m.clickPhase==2 && m.holdSelecting==1 && m.movedBeforeHold==0){
                    m.onBoardTouch(event);
                }
                break;
        }
        // Returning true keeps this listener receiving the rest of the gesture's events.
        return true;
    }

}
