/*
 * Sizes its text from the screen and sets the typeface that TypefaceCache.loadTypeface returns for
 * "maps.ttf", so the text scales with the device. Each constructor that takes attributes converts
 * the screen's pixel size to dp, takes the shorter side, divides it by 8 and sets that as the text
 * size in dp. The one-argument constructor does neither step.
 */
package app.board.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class CustomButtonView extends TextView {

	int minSideDp;
	int heightPixels;
	int widthPixels;
	float widthDp;
	float heightDp;
	int textSize;
	float density;

	public CustomButtonView(Context context) {
		super(context);
	}

	public CustomButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Example: a 1080x1920 px screen at density 3 is 360x640 dp, so minSideDp is 360 and the
		// text size is 45 dp; integer division drops any remainder.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		widthPixels = metrics.widthPixels;
		heightPixels = metrics.heightPixels;
		density = metrics.density;

		widthDp = widthPixels / density;
		heightDp = heightPixels / density;
		minSideDp = (int) Math.min(widthDp, heightDp);
		textSize = minSideDp / 8;
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		
		applyTypeface(context, "maps.ttf");
	}

	public CustomButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		widthPixels = metrics.widthPixels;
		heightPixels = metrics.heightPixels;
		density = metrics.density;

		widthDp = widthPixels / density;
		heightDp = heightPixels / density;
		minSideDp = (int) Math.min(widthDp, heightDp);
		textSize = minSideDp / 8;
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		
		applyTypeface(context, "maps.ttf");
	}
        /**
         * Always returns true, whatever typeface the lookup gives back.
         */
        public boolean applyTypeface(Context context, String typefaceName)
               {
                 setTypeface(TypefaceCache.loadTypeface(context, typefaceName));
                 return true;
               }

}
