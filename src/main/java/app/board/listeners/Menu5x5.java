/*
 * Lists the 100 levels of the 5x5 board in a grid, each with its star image and best time, plus
 * the star total and a score. refreshLevels rebuilds all of this from the default shared
 * preferences. onCreate calls it after sizing and wiring the views, and onWindowFocusChanged calls
 * it again whenever focus returns.
 */
package app.board.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.TextView;

public class Menu5x5 extends com.google.b.a.a.a {

	GridView gridView;
	CustomButtonView starButton;
	TextView totalView;
	TextView ptsView;
	int screenWidth;
	int screenHeight;
	float density;
	int minScreenDp;
	float widthDp;
	float heightDp;
	int cellSize;

	int selectedPosition;

	/**
	 * The level count sizes every per-level array and sets the star maximum: 100 × 3 = 300.
	 */
	int levelCount = 100;
	int[] mapIconIds = new int[levelCount];
	int[] iconIds = new int[levelCount];
	int[] starChanges = new int[levelCount];
	long score;
	Long[] bestTimes = new Long[levelCount];

	int index;
	int totalStars;
	int wasRunning;

	int[] starDrawables = { R.drawable.map_but, R.drawable.map_bronze_but, R.drawable.map_silver_but,
			R.drawable.map_gold_but };
	String suffix = "_5x5_";

	TextView highScoreView;

	public void refreshLevels() {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		score = 0;
		for (index = 0; index < levelCount; index++) {

			// Only levels with a saved best time add to the score, each adding 40,000,000 divided
			// by that time in integer division: a best of 80,000 ms adds 500. Keys start at
			// "best_5x5_1" for index 0.
			if (settings.getLong("best" + suffix + (index + 1), 0) > 0) {
				score += 40000000 / settings.getLong("best" + suffix + (index + 1), 0);
			}

			// Reads key "spec_N_5x5_star_change". The value indexes starDrawables, so it must
			// stay between 0 and 3.
			starChanges[index] = settings.getInt("spec_" + (index + 1) + suffix + "star_change", 0);
			iconIds[index] = starDrawables[starChanges[index]];
			// Rated levels look up the string resource "map_5x5_N" and unrated ones "icon_help";
			// getIdentifier yields 0 when no such resource exists.
			if (starChanges[index] > 0)
				mapIconIds[index] = getResources().getIdentifier("map" + suffix + (index + 1), "string",
						getPackageName());
			else
				mapIconIds[index] = getResources().getIdentifier("icon_help", "string", getPackageName());

			bestTimes[index] = settings.getLong("best" + suffix + (index + 1), 0);
		}
		// Adapter z indeksami
		gridView.setAdapter(new ResultGridAdapter(this, mapIconIds, bestTimes, iconIds, cellSize));

		// getInt gives 0 when the launching intent's extras lack "Ktory", so the grid then opens
		// at the top.
		selectedPosition = getIntent().getExtras().getInt("Ktory");
		gridView.setSelection(selectedPosition);
		gridView.smoothScrollToPosition(selectedPosition);

		totalStars = settings.getInt("spec" + suffix + "total_stars", 0);
		totalView.setText(totalStars + "/" + levelCount * 3);

		ptsView.setText(getText(R.string.score) + " " + score);
		// The score is submitted only when g() reports a signed-in player and at least one level
		// has a best time.
		if (g() && score > 0)
			com.google.android.gms.games.c.h.a(f(), getString(R.string.leaderboard_score_5x5), score);
	}

	public void computeLayout() {

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;

		widthDp = screenWidth / density;
		heightDp = screenHeight / density;
		minScreenDp = (int) Math.min(widthDp, heightDp);
		// A 1080×1920 screen at density 3 is 360×640 dp, so cellSize is 360 / 14 = 25, and
		// onCreate then gives the labels 15 dp and the leaderboard button 17 dp.
		cellSize = minScreenDp / 14;
	}

	@Override
	public void onBackPressed() {
		if (wasRunning > 0) {
			setResult(RESULT_OK);
		}
		finish();
	}

	public Menu5x5() {
	}

	final int requestCode = 5001;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.map_list);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Sets the helper's automatic sign-in attempts to zero, so sign-in is tried only when the
		// player asks.
		e().b(0);

		// This must come before the setTextSize calls, which all derive from cellSize.
		computeLayout();

		starButton = (CustomButtonView) findViewById(R.id.star);
		totalView = (TextView) findViewById(R.id.total);
		ptsView = (TextView) findViewById(R.id.pts);
		highScoreView = (CustomButtonView) findViewById(R.id.high_score);

		totalView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (cellSize * 6 / 10));
		ptsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (cellSize * 6 / 10));
		starButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, cellSize);
		highScoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (cellSize * 7 / 10));

		wasRunning = settings.getInt("czyUruchomione", 0);

		highScoreView.setOnClickListener(new Menu5x5LeaderboardClickListener(this));

		gridView = (GridView) findViewById(R.id.gridView1);

		gridView.setVerticalSpacing((int) starButton.getTextSize() / 2);

		gridView.setOnItemClickListener(new Menu5x5ItemClickListener(this));
		// This runs last because it fills gridView and the text views found above.
		refreshLevels();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			refreshLevels();
		}
	}

	@Override
	public void e_() {
	}

	@Override
	public void f_() {
	}

}
