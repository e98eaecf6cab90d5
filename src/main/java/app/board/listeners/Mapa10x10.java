/*
 * Runs one 10x10 puzzle screen around a square board sized to the shorter screen side. loadMap
 * starts a level with the board hidden and the clock ticking on timerHandler. onCellTouched paints
 * with modePaint at the touch position and, once the puzzle is solved, stops the clock, saves the
 * result and opens the finish popup. Back banks the run time into totalTime and opens the pause
 * popup. The "czyUruchomione" preference is 1 from onCreate until onDestroy.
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

public class Mapa10x10 extends Activity {

	int mapIndex;
	Nonogram puzzle;
	String suffix = "_10x10_";

	TextView timerView;
	View moveView;
	View boardContainer;
	LinearLayout.LayoutParams boardLayoutParams;
	ImageView boardView;
	PopupWindow popupWindow;

	int screenWidthPx;
	int boardSizePx;
	int boardWidthPx;
	int boardHeightPx;
	int imageWidthPx;
	int imageHeightPx;

	// the clock: timerTick shows totalTime plus the time since startTime
	Handler timerHandler = new Handler();
	ClockUpdateRunnable timerTick = new ClockUpdateRunnable(this);
	long startTime;
	long totalTime;
	long currentTime;
	long elapsedDelta;
	int popupOpen;
	int backPressed;
	int restartCount;
	int menuOpened;

	// the press: pulseTick sorts its length into pressType
	Handler pulseHandler = new Handler();
	ZoomStateRunnable pulseTick = new ZoomStateRunnable(this);
	long pressStartTime;
	long pressDelta;
	long pressAccumulated;
	long pressDuration;
	int pressSeconds;
	int pressType;

	// drag and zoom
	int touchStartX;
	int touchStartY;
	int startLeftMargin;
	int startTopMargin;
	int downLeftMargin;
	int movedBeforeHold;
	int downTopMargin;
	int touchMode;
	int holdSelecting;
	float pinchStartDistance;
	int clickPhase;

	int markMode;
	Paint modePaint = new Paint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board);
		saveIntPref("czyUruchomione", 1);
		restartCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("Restarted", 0);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidthPx = metrics.widthPixels;
		// A 1080 x 1920 px screen gives a 1080 px square, so the board fits in either orientation.
		boardSizePx = Math.min(metrics.widthPixels, metrics.heightPixels);

		timerView = (TextView) findViewById(R.id.timer);
		moveView = findViewById(R.id.mode);
		moveView.setOnClickListener(new FlagToggleClickListener(this));
		modePaint.setColor(Color.BLACK);

		boardContainer = findViewById(R.id.board_container);
		boardLayoutParams = (LinearLayout.LayoutParams) boardContainer.getLayoutParams();
		boardLayoutParams.width = boardSizePx;
		boardLayoutParams.height = boardSizePx;
		boardView = (ImageView) findViewById(R.id.board_image);
		// onCellTouched reads this width back and passes it to puzzle.paint with the touch
		// position.
		boardView.getLayoutParams().width = boardSizePx;
		boardView.getLayoutParams().height = boardSizePx;
		boardView.setOnTouchListener(new BoardTouchListener10x10(this));
		findViewById(R.id.board_area).setOnTouchListener(new BoardScrollTouchListener10x10(this));

		loadMap(getIntent().getIntExtra("Ktory", 1));
	}

	/** Starts a level: new cells and image, board hidden and the clock from 0 until ready. */
	public void loadMap(int level) {
		mapIndex = level;
		puzzle = new Nonogram(10, level);
		boardView.setImageBitmap(puzzle.bitmap);
		// Every load, including one from onActivityResult, hides the board and restarts the clock
		// at zero, so no time carries over from the previous level.
		boardContainer.setVisibility(View.INVISIBLE);
		popupOpen = 0;
		totalTime = 0;
		startTime = SystemClock.uptimeMillis();
		timerHandler.postDelayed(timerTick, 0);
	}

	public void showReadyPopup() {
		popupOpen = 1;
		// popupWindow keeps the latest popup so Back can be ignored while it shows and onDestroy
		// can dismiss it.
		popupWindow = Nonogram.popup(this, R.layout.popup_ready, new RestartClickListener(this));
	}

	public void onCellTouched(MotionEvent event) {
		if (!puzzle.paint(event.getX(), event.getY(), boardView.getLayoutParams().width, modePaint))
			return;
		boardView.invalidate();
		if (puzzle.isSolved()) {
			// One more tick brings the clock's total up to now before it stops.
			timerTick.run();
			// Removing the callbacks after run(), not before, also cancels any tick that run()
			// posts, so the clock stays at the solve time.
			timerHandler.removeCallbacks(timerTick);
			// The int that saveResult returns goes to finishPopup as the star count.
			int stars = Nonogram.saveResult(this, suffix, mapIndex, 10, currentTime);
			popupWindow = Nonogram.finishPopup(this, currentTime, stars, new NextLevelClickListener(this),
					new RetryClickListener(this), new OpenMenu10x10ClickListener(this));
		}
	}

	public float getPinchDistance(MotionEvent event) {
		return Nonogram.distance(event);
	}

	public void saveIntPref(String key, int value) {
		Nonogram.saveInt(this, key, value);
	}

	@Override
	public void onBackPressed() {
		// With a popup already showing, Back does nothing, so pause popups cannot stack and the
		// time is not banked twice.
		if (popupWindow != null && popupWindow.isShowing())
			return;
		timerHandler.removeCallbacks(timerTick);
		// Banks the run since startTime so it survives the pause; for example, 4000 banked plus an
		// elapsedDelta of 2500 gives 6500.
		totalTime += elapsedDelta;
		boardContainer.setVisibility(View.INVISIBLE);
		backPressed = 1;
		popupWindow = Nonogram.popup(this, R.layout.popup_pause, new ResetClickListener(this),
				new RetryClickListener(this), new OpenMenu10x10ClickListener(this));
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
			loadMap(resultCode);
	}

	@Override
	protected void onDestroy() {
		timerHandler.removeCallbacks(timerTick);
		pulseHandler.removeCallbacks(pulseTick);
		if (popupWindow != null)
			popupWindow.dismiss();
		// Menu15x15 and Menu20x20 read this flag in onCreate and answer RESULT_OK on Back only
		// when it is positive, so it is cleared as the board closes.
		saveIntPref("czyUruchomione", 0);
		super.onDestroy();
	}
}
