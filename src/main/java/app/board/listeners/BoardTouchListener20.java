package app.board.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drag moves the 20x20 board and a pinch zooms it. A tap, or a held press without movement, goes
 * to onBoardTouch. unusedSlotH is 0 with one finger down, 1 after lifting and 2 with two fingers.
 */
class BoardTouchListener20 implements View.OnTouchListener{
    final Mapa20x20 m;

    BoardTouchListener20(Mapa20x20 mm) {
        this.m = mm;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        LinearLayout.LayoutParams mapAsile = (LinearLayout.LayoutParams) m.boardLayout.getLayoutParams();


        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                // idleRunnable is restarted from this press; removing it first keeps a single copy
                // queued.
                m.secondHandler.removeCallbacks(m.idleRunnable);
                m.unusedTimerB = 0L;
                m.unusedLongB = 0L;
                m.unusedTimerA = 0L;
                m.lastTickTime = 0L;
                m.unusedLongB = SystemClock.uptimeMillis();
                m.secondHandler.postDelayed(m.idleRunnable, 0);

                // Sizes are snapshotted so a pinch grows or shrinks from the size at the start of
                // the gesture.
                m.boardWidthPx = m.boardLayoutParams.width;
                m.boardHeightPx = m.boardLayoutParams.height;

                m.imageWidthPx = m.boardImage.getLayoutParams().width;
                m.imageHeightPx = m.boardImage.getLayoutParams().height;

                m.unusedSlotH = 0;
                m.unusedSlotA = x;
                m.unusedSlotB = y;

                // E and G keep the margins at the press, while C and D follow the drag; their gap
                // tells how far the board has moved.
                m.unusedSlotE = (int) ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).leftMargin;
                m.unusedSlotG = (int) ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).topMargin;


                m.unusedSlotC = (int) ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).leftMargin;
                m.unusedSlotD = (int) ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).topMargin;


                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                m.unusedTimerA += m.lastTickTime;
                m.secondHandler.removeCallbacks(m.idleRunnable);
                // A release counts as a board touch only while clickPhase is 0.
                if (m.clickPhase == 0) {
                    m.onBoardTouch(event);
                }
                // The drag and hold decisions are cleared for the next press.
                m.unusedSlotJ = 0;
                m.unusedSlotF = 0;
                m.unusedSlotH = 1;
                m.selectionStep = 0;

                m.boardWidthPx = m.boardLayoutParams.width;
                m.boardHeightPx = m.boardLayoutParams.height;

                m.imageWidthPx = m.boardImage.getLayoutParams().width;
                m.imageHeightPx = m.boardImage.getLayoutParams().height;
                break;

            case MotionEvent.ACTION_OUTSIDE:

            case MotionEvent.ACTION_CANCEL:

                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                m.unusedSlotH = 2;
                // The starting pinch span is stored in hundreds of pixels.
                m.unusedFloatA = (m.pinchDistance(event) / 100f);
                break;

            case MotionEvent.ACTION_MOVE:
                // This is skipped once a held press has been judged a touch; that case goes to
                // onBoardTouch below instead.
                if(m.clickPhase!=2 || m.unusedSlotJ!=1 || m.unusedSlotF!=0){
                        if(m.unusedSlotH==0){


                            // a long press decides once whether the board is dragged or touched
                            if(m.clickPhase==2 && m.unusedSlotJ==0){
                                // With clickPhase at 2, the board stays a drag (F = 1) if it has
                                // moved more than a twentieth of the screen width on either axis.
                                // Otherwise the press becomes a touch (J = 1). A 1080 px screen
                                // gives a 54 px threshold.
                                if( (m.unusedSlotE - m.unusedSlotC) < -m.screenWidthPx/20f ||
                                        (m.unusedSlotE - m.unusedSlotC) > m.screenWidthPx/20f ||
                                        (m.unusedSlotG - m.unusedSlotD) < -m.screenWidthPx/20f ||
                                        (m.unusedSlotG - m.unusedSlotD) > m.screenWidthPx/20f)
                                {
                                    m.unusedSlotF = 1;
                                    m.unusedSlotG = m.unusedSlotD + 100;
                                    m.unusedSlotE = m.unusedSlotC + 100;
                                }
                                else{
                                    m.unusedSlotJ=1;
                                }
                            }

                            if(m.unusedSlotJ==0 ){
                                LinearLayout.LayoutParams taa = m.boardLayoutParams;
                                // Horizontal movement counts double: a 10 px move right shifts the
                                // left margin by 20 px.
                                taa.setMargins(m.unusedSlotC + 2*(x - m.unusedSlotA),
                                        m.unusedSlotD + y - m.unusedSlotB, 0, 0);
                                m.boardLayout.setLayoutParams(m.boardLayoutParams);

                                // C and D are reread so the next move and the hold check see the
                                // current margins.
                                m.unusedSlotC = (int) ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).leftMargin;
                                m.unusedSlotD = (int) ((LinearLayout.LayoutParams) m.boardLayout.getLayoutParams()).topMargin;
                            }
                        }

                        if(m.unusedSlotH==2){


                            // The same third-of-boardSize floor applies. Each 100 px of change in
                            // span adds boardSize/10, so boardSize 1200 with a span 150 px shorter
                            // gives -180 px.
                            if (m.boardImage.getLayoutParams().width > m.boardSize/3f) {


                                mapAsile.width  = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.unusedFloatA) );
                                mapAsile.height = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.unusedFloatA) );

                                m.boardImage.getLayoutParams().width  = (int) (m.imageWidthPx +
                                        m.boardSize/10f  *
                                                ( (m.pinchDistance(event)/100f) - m.unusedFloatA));
                                m.boardImage.getLayoutParams().height = (int) (m.imageWidthPx +
                                        m.boardSize/10f *
                                                ( (m.pinchDistance(event)/100f) - m.unusedFloatA));


                                m.boardLayout.setLayoutParams(mapAsile);
                            }
                            else if(m.imageWidthPx + (int)  ( (m.boardSize/10f)  *
                                    ((m.pinchDistance(event) / 100f) - m.unusedFloatA) ) < m.boardSize/3f){
                                // would get too small: no zoom

                            }
                            else{

                                mapAsile.width  = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.unusedFloatA) );
                                mapAsile.height = (int)
                                        (m.boardWidthPx +      m.boardSize/10f  * ( (m.pinchDistance(event)/100f) - m.unusedFloatA) );

                                m.boardImage.getLayoutParams().width  = (int) (m.imageWidthPx +
                                        m.boardSize/10f  *
                                                ( (m.pinchDistance(event)/100f) - m.unusedFloatA));
                                m.boardImage.getLayoutParams().height = (int) (m.imageWidthPx +
                                        m.boardSize/10f *
                                                ( (m.pinchDistance(event)/100f) - m.unusedFloatA));
                                m.boardLayout.setLayoutParams(mapAsile);


                            }
                        }
                }
                // After a held press without movement the board stays put, and every move is
                // passed on to onBoardTouch.
                if(m.clickPhase==2 && m.unusedSlotJ==1 && m.unusedSlotF==0){
                    m.onBoardTouch(event);
                }
                break;
        }
        // Every event is consumed, so the view's own touch handling never receives it.
        return true;
    }

}
