/*
 * Runs one 20x20 puzzle screen around a square board sized to the shorter screen side. startLevel
 * hides the board and posts tickRunnable, a Map20ClockRunnable that reposts itself on every run.
 * While readyFlag is 0 the clock only counts, and after 300 ms it stops itself and calls
 * showReadyPopup, which sets readyFlag to 1. onBoardTouch paints with modePaint and, once the
 * puzzle is solved, freezes the clock, saves the result and opens the finish popup. Back banks the
 * run into totalElapsed and opens the pause popup.
 */
package app.board.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Mapa20x20 extends Activity {

	int currentLevel;
	Nonogram puzzle;
	/**
	 * Menu20x20 reads its best times and stars under keys built from "_20x20_", such as
	 * best_20x20_7, and this is the suffix saveResult receives here.
	 */
	String suffix = "_20x20_";

	TextView timerView;
	View moveView;
	View boardLayout;
	LinearLayout.LayoutParams boardLayoutParams;
	ImageView boardImage;
	PopupWindow popupWindow;

	int screenWidthPx;
	int boardSize;
	int boardWidthPx;
	int boardHeightPx;
	int imageWidthPx;
	int imageHeightPx;

	// the clock: tickRunnable shows totalElapsed plus the time since startTime
	Handler tickHandler = new Handler();
	Map20ClockRunnable tickRunnable = new Map20ClockRunnable(this);
	long startTime;
	long totalElapsed;
	long currentTime;
	long tickDelta;
	/**
	 * At 0, tickRunnable leaves the clock text alone and opens the ready popup after 300 ms; at 1,
	 * each tick writes the time as mm:ss:hh.
	 */
	int readyFlag;
	int backPressedFlag;
	int restartCount;
	int menuOpened;

	// the press: pressTick sorts its length into clickPhase
	Handler pressHandler = new Handler();
	Map20IdleRunnable pressTick = new Map20IdleRunnable(this);
	long pressStartTime;
	long pressDelta;
	long pressAccumulated;
	long pressDuration;
	/**
	 * Map20IdleRunnable sets 0 for a press of up to 200 ms, 1 for up to 300 ms and 2 beyond that;
	 * 250 ms with nothing accumulated gives 1.
	 */
	int clickPhase;

	// drag and zoom
	int touchMode;
	int touchStartX;
	int touchStartY;
	int startLeftMargin;
	int startTopMargin;
	float pinchStartDistance;
	int gestureStartX;
	int gestureStartY;
	int gestureLeftMargin;
	int gestureTopMargin;
	int downLeftMargin;
	int movedBeforeHold;
	int downTopMargin;
	int gestureMode;
	int holdSelecting;
	float gesturePinchStart;
	int selectionStep;

	int gameMode;
	Paint modePaint = new Paint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board);
		savePrefInt("czyUruchomione", 1);
		restartCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("Restarted", 0);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidthPx = metrics.widthPixels;
		// A 1080 x 1920 px screen gives a 1080 px square, so the board fits in either orientation.
		boardSize = Math.min(metrics.widthPixels, metrics.heightPixels);

		timerView = (TextView) findViewById(R.id.timer);
		moveView = findViewById(R.id.mode);
		moveView.setOnClickListener(new Map20ModeToggleClickListener(this));
		// Black matches the default gameMode of 0.
		modePaint.setColor(Color.BLACK);

		boardLayout = findViewById(R.id.board_container);
		boardLayoutParams = (LinearLayout.LayoutParams) boardLayout.getLayoutParams();
		boardLayoutParams.width = boardSize;
		boardLayoutParams.height = boardSize;
		boardImage = (ImageView) findViewById(R.id.board_image);
		boardImage.getLayoutParams().width = boardSize;
		// onBoardTouch reads this width back and passes it to puzzle.paint with the touch
		// position.
		boardImage.getLayoutParams().height = boardSize;
		boardImage.setOnTouchListener(new BoardTouchListener20(this));
		findViewById(R.id.board_area).setOnTouchListener(new Map20TouchListener(this));

		startLevel(getIntent().getIntExtra("Ktory", 1));
	}

	/** Starts a level: new cells and image, board hidden and the clock from 0 until ready. */
	public void startLevel(int level) {
		currentLevel = level;
		puzzle = new Nonogram(20, level);
		boardImage.setImageBitmap(puzzle.bitmap);
		// Every load, including one from onActivityResult, hides the board and resets readyFlag,
		// totalElapsed and startTime, so the ready popup comes again and the clock restarts at
		// zero.
		boardLayout.setVisibility(View.INVISIBLE);
		readyFlag = 0;
		totalElapsed = 0;
		startTime = SystemClock.uptimeMillis();
		tickHandler.postDelayed(tickRunnable, 0);
	}

	public void showReadyPopup() {
		readyFlag = 1;
		// popupWindow keeps the latest popup so Back can be ignored while it shows and onDestroy
		// can dismiss it.
		popupWindow = Nonogram.popup(this, R.layout.popup_ready, new Map20ResumeClickListener(this));
	}

	public void onBoardTouch(MotionEvent event) {
		if (!puzzle.paint(event.getX(), event.getY(), boardImage.getLayoutParams().width, modePaint))
			return;
		boardImage.invalidate();
		if (puzzle.isSolved()) {
			// One more tick brings the clock's total up to now before it stops.
			tickRunnable.run();
			// run() posts itself again before it returns, so this removal must follow it, or the
			// clock would keep ticking. With readyFlag at 1 that last run also writes the final
			// time: 12000 banked plus 3456 ms gives currentTime 15456, shown as 00:15:45.
			tickHandler.removeCallbacks(tickRunnable);
			// The int that saveResult returns goes to finishPopup as the star count.
			int stars = Nonogram.saveResult(this, suffix, currentLevel, 20, currentTime);
			popupWindow = Nonogram.finishPopup(this, currentTime, stars, new NextLevelClickListener2(this),
					new Map20RestartClickListener(this), new Map20MenuClickListener(this));
		}
	}

	public float pinchDistance(MotionEvent event) {
		return Nonogram.distance(event);
	}

	public void savePrefInt(String key, int value) {
		Nonogram.saveInt(this, key, value);
	}

	@Override
	public void onBackPressed() {
		// With a popup already showing, Back does nothing, so pause popups cannot stack and the
		// time is not banked twice.
		if (popupWindow != null && popupWindow.isShowing())
			return;
		tickHandler.removeCallbacks(tickRunnable);
		// tickDelta is the time since startTime as of the last tick, so totalElapsed becomes the
		// clock value last computed; started at 1000 ms uptime and last ticked at 4500, it gains
		// 3500.
		totalElapsed += tickDelta;
		boardLayout.setVisibility(View.INVISIBLE);
		backPressedFlag = 1;
		popupWindow = Nonogram.popup(this, R.layout.popup_pause, new Map20RetryClickListener(this),
				new Map20RestartClickListener(this), new Map20MenuClickListener(this));
	}

	/**
	 * RESULT_OK is -1 and RESULT_CANCELED is 0, so only positive codes count as level numbers and
	 * a cancel keeps the current level running.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The level list answers RESULT_OK on Back, or the chosen level.
		if (resultCode == RESULT_OK)
			finish();
		else if (resultCode > 0)
			startLevel(resultCode);
	}

	@Override
	protected void onDestroy() {
		tickHandler.removeCallbacks(tickRunnable);
		// pressTick reposts itself on every run as well, so without this removal it would keep
		// running after the activity is destroyed.
		pressHandler.removeCallbacks(pressTick);
		if (popupWindow != null)
			popupWindow.dismiss();
		// Menu20x20 reads this flag in onCreate and answers RESULT_OK on Back only when it is
		// positive, so it is cleared as the board closes.
		savePrefInt("czyUruchomione", 0);
		super.onDestroy();
	}
}
