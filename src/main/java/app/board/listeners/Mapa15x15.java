/*
 * Runs one 15x15 puzzle screen around a square board sized to the shorter screen side. startMap
 * starts a level with the board hidden and the clock ticking on handler. onCellTouched paints with
 * flagPaint at the touch position and, once the puzzle is solved, stops the clock, saves the
 * result and opens the finish popup. Back banks the run time into accumulatedTime and opens the
 * pause popup. The "czyUruchomione" preference is 1 from onCreate until onDestroy.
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

public class Mapa15x15 extends Activity {

	int mapIndex;
	Nonogram puzzle;
	/**
	 * Menu15x15 reads its best times and stars under keys built from "_15x15_", such as
	 * best_15x15_7, and this is the suffix saveResult receives here.
	 */
	String suffix = "_15x15_";

	TextView timerView;
	View moveView;
	View mapLayout;
	LinearLayout.LayoutParams mapLayoutParams;
	ImageView boardImage;
	PopupWindow popupWindow;

	int screenWidthPx;
	int boardPixels;
	int layoutWidth;
	int layoutHeight;
	int imageWidth;
	int imageHeight;

	// the clock: timerTick shows accumulatedTime plus the time since startTime
	Handler handler = new Handler();
	TimerTickRunnable timerTick = new TimerTickRunnable(this);
	long startTime;
	long accumulatedTime;
	long totalTime;
	long elapsedTime;
	int readyState;
	int backPressedFlag;
	int countGamesRestarted;
	int menuOpened;

	// the press: pressTick sorts its length into pressType
	Handler pressHandler = new Handler();
	ElapsedLevelRunnable pressTick = new ElapsedLevelRunnable(this);
	long pressStartTime;
	long pressDelta;
	long pressAccumulated;
	long pressDuration;
	int pressSeconds;
	int pressType;

	// drag and zoom
	int ACTION_MODE;
	int xPosDown;
	int yPosDown;
	int leftStart;
	int topStart;
	float sizeCoeficient;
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
	int selectionStep;

	int modeFlag;
	Paint flagPaint = new Paint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board);
		saveInt("czyUruchomione", 1);
		countGamesRestarted = PreferenceManager.getDefaultSharedPreferences(this).getInt("Restarted", 0);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidthPx = metrics.widthPixels;
		// A 1080 x 1920 px screen gives a 1080 px square, so the board fits in either orientation.
		boardPixels = Math.min(metrics.widthPixels, metrics.heightPixels);

		timerView = (TextView) findViewById(R.id.timer);
		moveView = findViewById(R.id.mode);
		moveView.setOnClickListener(new FlagToggleClickListener2(this));
		flagPaint.setColor(Color.BLACK);

		mapLayout = findViewById(R.id.board_container);
		mapLayoutParams = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
		mapLayoutParams.width = boardPixels;
		mapLayoutParams.height = boardPixels;
		boardImage = (ImageView) findViewById(R.id.board_image);
		boardImage.getLayoutParams().width = boardPixels;
		// onCellTouched reads this width back and passes it to puzzle.paint with the touch
		// position.
		boardImage.getLayoutParams().height = boardPixels;
		boardImage.setOnTouchListener(new BoardTouchListener15x15(this));
		findViewById(R.id.board_area).setOnTouchListener(new ZoomTouchListener(this));

		startMap(getIntent().getIntExtra("Ktory", 1));
	}

	/** Starts a level: new cells and image, board hidden and the clock from 0 until ready. */
	public void startMap(int level) {
		mapIndex = level;
		puzzle = new Nonogram(15, level);
		boardImage.setImageBitmap(puzzle.bitmap);
		// Every load, including one from onActivityResult, hides the board and restarts the clock
		// at zero, so no time carries over from the previous level.
		mapLayout.setVisibility(View.INVISIBLE);
		readyState = 0;
		accumulatedTime = 0;
		startTime = SystemClock.uptimeMillis();
		handler.postDelayed(timerTick, 0);
	}

	public void showReadyDialog() {
		readyState = 1;
		// popupWindow keeps the latest popup so Back can be ignored while it shows and onDestroy
		// can dismiss it.
		popupWindow = Nonogram.popup(this, R.layout.popup_ready, new ResumeClickListener(this));
	}

	public void onCellTouched(MotionEvent event) {
		if (!puzzle.paint(event.getX(), event.getY(), boardImage.getLayoutParams().width, flagPaint))
			return;
		boardImage.invalidate();
		if (puzzle.isSolved()) {
			// One more tick brings the clock's total up to now before it stops.
			timerTick.run();
			// Removing the callbacks after run(), not before, also cancels any tick that run()
			// posts, so the clock stays at the solve time.
			handler.removeCallbacks(timerTick);
			// The int that saveResult returns goes to finishPopup as the star count, together with
			// totalTime.
			int stars = Nonogram.saveResult(this, suffix, mapIndex, 15, totalTime);
			popupWindow = Nonogram.finishPopup(this, totalTime, stars, new NextLevelClickListener15x15(this),
					new RestartClickListener2(this), new MenuClickListener(this));
		}
	}

	public float getPinchSpan(MotionEvent event) {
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
		handler.removeCallbacks(timerTick);
		// Banks the run since startTime so it survives the pause; for example, 4000 banked plus an
		// elapsedTime of 2500 leaves 6500 in accumulatedTime.
		accumulatedTime += elapsedTime;
		mapLayout.setVisibility(View.INVISIBLE);
		backPressedFlag = 1;
		popupWindow = Nonogram.popup(this, R.layout.popup_pause, new RetryClickListener2(this),
				new RestartClickListener2(this), new MenuClickListener(this));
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
			startMap(resultCode);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(timerTick);
		pressHandler.removeCallbacks(pressTick);
		if (popupWindow != null)
			popupWindow.dismiss();
		// Menu15x15 reads this flag in onCreate and answers RESULT_OK on Back only when it is
		// positive, so it is cleared as the board closes.
		saveInt("czyUruchomione", 0);
		super.onDestroy();
	}
}
