/*
 * Runs one 5x5 puzzle screen around a square board sized to the shorter screen side. startLevel
 * starts a level with the board hidden and the clock ticking on uiHandler. handleTouch paints with
 * modePaint at the touch position and, once the puzzle is solved, stops the clock, saves the
 * result and opens the finish popup. Back banks the run time into totalElapsed and opens the pause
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

public class Mapa5x5 extends Activity {

	int levelIndex;
	Nonogram puzzle;
	/**
	 * Passed with the level number to Nonogram.saveResult. The level lists build their result keys
	 * from a size suffix of this same form.
	 */
	String suffix = "_5x5_";

	TextView timerText;
	View moveText;
	View mapLayout;
	LinearLayout.LayoutParams mapLayoutParams;
	ImageView boardImage;
	PopupWindow popupWindow;

	int screenWidthPx;
	int boardSizePx;
	int moveLayoutWidth;
	int moveLayoutHeight;
	int imageWidth;
	int imageHeight;

	// the clock: tickRunnable shows totalElapsed plus the time since startTime
	Handler uiHandler = new Handler();
	Map5x5ClockRunnable tickRunnable = new Map5x5ClockRunnable(this);
	long startTime;
	long totalElapsed;
	long currentTime;
	long tickDelta;
	int readyFlag;
	int backPressedFlag;
	int restartCount;
	int menuOpened;

	// the press: pressTick sorts its length into pressType
	Handler pressHandler = new Handler();
	Map5x5ProgressRunnable pressTick = new Map5x5ProgressRunnable(this);
	long pressStartTime;
	long pressDelta;
	long pressAccumulated;
	long pressDuration;
	int pressSeconds;
	int pressType;

	// drag and zoom
	int touchMode;
	int touchStartX;
	int touchStartY;
	int downLeftMargin;
	int downTopMargin;
	int startLeftMargin;
	int startTopMargin;
	int holdSelecting;
	int movedBeforeHold;
	int selectionState;
	int upCount;
	float pinchStartDistance;

	int selectionMode;
	Paint modePaint = new Paint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board);
		saveInt("czyUruchomione", 1);
		restartCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("Restarted", 0);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidthPx = metrics.widthPixels;
		// A 1080 x 1920 px screen gives a 1080 px square, so the board fits in either orientation.
		boardSizePx = Math.min(metrics.widthPixels, metrics.heightPixels);

		timerText = (TextView) findViewById(R.id.timer);
		moveText = findViewById(R.id.mode);
		moveText.setOnClickListener(new Map5x5ColorToggleClickListener(this));
		modePaint.setColor(Color.BLACK);

		mapLayout = findViewById(R.id.board_container);
		mapLayoutParams = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
		mapLayoutParams.width = boardSizePx;
		mapLayoutParams.height = boardSizePx;
		boardImage = (ImageView) findViewById(R.id.board_image);
		boardImage.getLayoutParams().width = boardSizePx;
		// handleTouch reads this width back and passes it to puzzle.paint with the touch position.
		boardImage.getLayoutParams().height = boardSizePx;
		boardImage.setOnTouchListener(new Map5x5TouchListener(this));
		findViewById(R.id.board_area).setOnTouchListener(new Map5x5ZoomTouchListener(this));

		startLevel(getIntent().getIntExtra("Ktory", 1));
	}

	/** Starts a level: new cells and image, board hidden and the clock from 0 until ready. */
	public void startLevel(int level) {
		levelIndex = level;
		puzzle = new Nonogram(5, level);
		boardImage.setImageBitmap(puzzle.bitmap);
		// Every load, including one from onActivityResult, hides the board and restarts the clock
		// at zero, so no time carries over from the previous level.
		mapLayout.setVisibility(View.INVISIBLE);
		readyFlag = 0;
		totalElapsed = 0;
		startTime = SystemClock.uptimeMillis();
		uiHandler.postDelayed(tickRunnable, 0);
	}

	public void showReadyPopup() {
		readyFlag = 1;
		// popupWindow keeps the latest popup so Back can be ignored while it shows and onDestroy
		// can dismiss it.
		popupWindow = Nonogram.popup(this, R.layout.popup_ready, new Map5x5ResumeClickListener(this));
	}

	public void handleTouch(MotionEvent event) {
		if (!puzzle.paint(event.getX(), event.getY(), boardImage.getLayoutParams().width, modePaint))
			return;
		boardImage.invalidate();
		if (puzzle.isSolved()) {
			// One more tick brings the clock's total up to now before it stops.
			tickRunnable.run();
			// Removing the callbacks after run(), not before, also cancels any tick that run()
			// posts, so the clock stays at the solve time.
			uiHandler.removeCallbacks(tickRunnable);
			// The int that saveResult returns goes to finishPopup as the star count.
			int stars = Nonogram.saveResult(this, suffix, levelIndex, 5, currentTime);
			popupWindow = Nonogram.finishPopup(this, currentTime, stars, new Map5x5NextLevelClickListener(this),
					new Map5x5RestartClickListener(this), new Map5x5MenuClickListener(this));
		}
	}

	public float pinchDistance(MotionEvent event) {
		return Nonogram.distance(event);
	}

	public void saveInt(String key, int value) {
		Nonogram.saveInt(this, key, value);
	}

	@Override
	public void onBackPressed() {
		// With a popup already showing, Back does nothing, so pause popups cannot stack and the
		// time is not banked twice.
		if (popupWindow != null && popupWindow.isShowing())
			return;
		uiHandler.removeCallbacks(tickRunnable);
		// Banks the run since startTime so it survives the pause; for example, 4000 banked plus a
		// tickDelta of 2500 gives 6500.
		totalElapsed += tickDelta;
		mapLayout.setVisibility(View.INVISIBLE);
		backPressedFlag = 1;
		popupWindow = Nonogram.popup(this, R.layout.popup_pause, new Map5x5RetryClickListener(this),
				new Map5x5RestartClickListener(this), new Map5x5MenuClickListener(this));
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
		uiHandler.removeCallbacks(tickRunnable);
		pressHandler.removeCallbacks(pressTick);
		if (popupWindow != null)
			popupWindow.dismiss();
		// Menu15x15 and Menu20x20 read this flag in onCreate and answer RESULT_OK on Back only
		// when it is positive, so it is cleared as the board closes.
		saveInt("czyUruchomione", 0);
		super.onDestroy();
	}
}
