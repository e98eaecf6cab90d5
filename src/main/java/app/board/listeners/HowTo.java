/*
 * Shows a help screen whose text sizes scale with the screen. onCreate inflates the layout and
 * runs computeLayout to derive sizes from the shorter screen side in dp. It then finds each text
 * view by id, applies those sizes and attaches a HowToScrollListener that receives this activity
 * to the scroll view. The back key just finishes the activity.
 */
package app.board.listeners;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ScrollView;
import android.widget.TextView;

public class HowTo extends com.google.b.a.a.a {

	int screenWidth;
	int screenHeight;
	int textSize;
	int minScreenSide;
	int mapTextSize;
	float density;
	float widthDp;
	float heightDp;

	/**
	 * Ids are matched to textViews by position, so this array and textViews must keep the same
	 * length and order.
	 */
	private static final int[] TEXT_IDS = { R.id.how1, R.id.how2, R.id.how3, R.id.how4, R.id.how5, R.id.how6, R.id.how7,
			R.id.how8, R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8 };

	private static final int[] MAP_IDS = { R.id.map1, R.id.map2, R.id.map3 };

	TextView how1View;
	TextView how2View;
	TextView how3View;
	TextView how4View;
	TextView how5View;
	TextView how6View;
	TextView how7View;
	TextView how8View;
	TextView t1View;
	TextView t2View;
	TextView t3View;
	TextView t4View;
	TextView t5View;
	TextView t6View;
	TextView t7View;
	TextView t8View;

	/**
	 * Its slots start out null because the fields are still unset at this point; the loop in
	 * onCreate stores the found views into the array, not into the named fields.
	 */
	TextView[] textViews = { how1View, how2View, how3View, how4View, how5View, how6View, how7View, how8View, t1View,
			t2View, t3View, t4View, t5View, t6View, t7View, t8View };

	TextView map1View;
	TextView map2View;
	TextView map3View;

	TextView[] mapViews = { map1View, map2View, map3View };

	TextView safeView;
	TextView solveView;
	TextView howToPlayView;

	ScrollView scrollView;

	int index;

	/**
	 * Example: a shorter side of 360 dp gives mapTextSize 45 and textSize 16 (360/22 truncated).
	 * onCreate must call this before it sizes any view.
	 */
	public void computeLayout() {

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;

		widthDp = screenWidth / density;
		heightDp = screenHeight / density;
		minScreenSide = (int) Math.min(widthDp, heightDp);
		mapTextSize = minScreenSide / 8;
		textSize = minScreenSide / 22;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.howto);
		e().b(0);

		computeLayout();

		safeView = (TextView) findViewById(R.id.safe);
		solveView = (TextView) findViewById(R.id.solve);
		howToPlayView = (TextView) findViewById(R.id.howToPlay);

		// Each side is one seventh of the screen width in pixels, e.g. 1080/7 = 154 px, written
		// into the existing layout params before layout runs.
		safeView.getLayoutParams().width = screenWidth / 7;
		safeView.getLayoutParams().height = screenWidth / 7;
		solveView.getLayoutParams().width = screenWidth / 7;
		solveView.getLayoutParams().height = screenWidth / 7;

		// setTextSize(float) takes sp, so with textSize 16 the heading is 33.6 sp.
		howToPlayView.setTextSize(2.1f * textSize);

		scrollView = (ScrollView) findViewById(R.id.scroller);

		for (index = 0; index < textViews.length; index++) {
			textViews[index] = (TextView) findViewById(TEXT_IDS[index]);
			textViews[index].setTextSize(textSize);
		}

		for (index = 0; index < mapViews.length; index++) {
			mapViews[index] = (TextView) findViewById(MAP_IDS[index]);
			mapViews[index].setTextSize(mapTextSize);
		}

		scrollView.getViewTreeObserver().addOnScrollChangedListener(new HowToScrollListener(this));

	}

	@Override
	public void e_() {

	}

	@Override
	public void f_() {

	}

}
