package app.board.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;

/**
 * The puzzle behind the four boards: level N of size S is a picture drawn from a Random seeded by
 * S and N, with the lengths of the runs of filled cells of each row (left of the grid) and column
 * (above it) as clues. It keeps the player's cells and the board image, and saves the results.
 */
class Nonogram {

	/** Pixels of one cell in the board image. */
	static final int CELL = 40;

	final int size;
	final boolean[][] solution;
	final boolean[][] cells;
	final int[][] rowClues;
	final int[][] columnClues;
	/** Cells of clue space left of and above the grid. */
	final int clueCells;
	final Bitmap bitmap;
	final Canvas canvas;

	Nonogram(int size, int level) {
		this.size = size;
		Random random = new Random(size * 100000L + level);
		solution = new boolean[size][size];
		cells = new boolean[size][size];
		for (int row = 0; row < size; row++)
			for (int column = 0; column < size; column++)
				solution[row][column] = random.nextBoolean();
		rowClues = new int[size][];
		columnClues = new int[size][];
		for (int line = 0; line < size; line++) {
			rowClues[line] = runs(solution, line, true);
			columnClues[line] = runs(solution, line, false);
		}
		clueCells = (size + 1) / 2;
		int side = (size + clueCells) * CELL;
		bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		draw();
	}

	/** The lengths of the runs of filled cells in a row (or column) of grid, in order. */
	static int[] runs(boolean[][] grid, int line, boolean row) {
		int[] runs = new int[grid.length];
		int count = 0;
		int length = 0;
		for (int i = 0; i <= grid.length; i++) {
			if (i < grid.length && (row ? grid[line][i] : grid[i][line])) {
				length++;
			} else if (length > 0) {
				runs[count++] = length;
				length = 0;
			}
		}
		return Arrays.copyOf(runs, count);
	}

	/** Solved when the runs of the player's cells equal the clues in every row and column. */
	boolean isSolved() {
		for (int line = 0; line < size; line++)
			if (!Arrays.equals(runs(cells, line, true), rowClues[line])
					|| !Arrays.equals(runs(cells, line, false), columnClues[line]))
				return false;
		return true;
	}

	/** Draws the clues and the empty grid. */
	void draw() {
		canvas.drawColor(Color.WHITE);
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setTextSize(CELL * 0.6f);
		text.setTextAlign(Paint.Align.CENTER);
		for (int line = 0; line < size; line++) {
			drawClues(rowClues[line], line, true, text);
			drawClues(columnClues[line], line, false, text);
		}
		Paint grid = new Paint();
		int end = (size + clueCells) * CELL;
		for (int line = 0; line <= size; line++) {
			grid.setColor(line % 5 == 0 ? Color.BLACK : Color.GRAY);
			grid.setStrokeWidth(line % 5 == 0 ? 3 : 1);
			int at = (clueCells + line) * CELL;
			canvas.drawLine(at, 0, at, end, grid);
			canvas.drawLine(0, at, end, at, grid);
		}
	}

	/** Clues of a row go right to left before the grid, clues of a column bottom to top above it. */
	void drawClues(int[] clues, int line, boolean row, Paint text) {
		int[] shown = clues.length == 0 ? new int[] { 0 } : clues;
		for (int i = 0; i < shown.length; i++) {
			float along = (clueCells - shown.length + i + 0.5f) * CELL;
			float across = (clueCells + line + 0.5f) * CELL;
			float x = row ? along : across;
			float y = (row ? across : along) + CELL * 0.2f;
			canvas.drawText(String.valueOf(shown[i]), x, y, text);
		}
	}

	/**
	 * Paints the cell under (x, y) of a view of viewSize pixels with paint: black fills it, any
	 * other colour empties it. Returns false when the point is outside the grid.
	 */
	boolean paint(float x, float y, int viewSize, Paint paint) {
		int column = (int) (x * (size + clueCells) / viewSize) - clueCells;
		int row = (int) (y * (size + clueCells) / viewSize) - clueCells;
		if (column < 0 || row < 0 || column >= size || row >= size)
			return false;
		cells[row][column] = paint.getColor() == Color.BLACK;
		int left = (clueCells + column) * CELL;
		int top = (clueCells + row) * CELL;
		canvas.drawRect(left + 2, top + 2, left + CELL - 1, top + CELL - 1, paint);
		return true;
	}

	/** Distance between the first two pointers of a touch. */
	static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Stars for a time on a board of size rows: 3 within 6 s a row, 2 within twice that, else 1. */
	static int stars(long time, int size) {
		long gold = 6000L * size;
		if (time <= gold)
			return 3;
		return time <= 2 * gold ? 2 : 1;
	}

	/**
	 * Saves a solved level: its best time if lower, its stars only if they rise, and the size's
	 * star total moved by the rise. Returns the stars of this time.
	 */
	static int saveResult(Context context, String suffix, int level, int size, long time) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		long best = settings.getLong("best" + suffix + level, 0);
		if (best == 0 || time < best)
			editor.putLong("best" + suffix + level, time);
		int stars = stars(time, size);
		int before = settings.getInt("spec_" + level + suffix + "star_change", 0);
		if (stars > before) {
			editor.putInt("spec_" + level + suffix + "star_change", stars);
			editor.putInt("spec" + suffix + "total_stars",
					settings.getInt("spec" + suffix + "total_stars", 0) + stars - before);
		}
		editor.commit();
		return stars;
	}

	static void saveInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	/** Shows a popup layout over the activity; its buttons, in order, take the listeners. */
	static PopupWindow popup(Activity activity, int layout, View.OnClickListener... listeners) {
		ViewGroup content = (ViewGroup) activity.getLayoutInflater().inflate(layout, null);
		int next = 0;
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof Button)
				content.getChildAt(i).setOnClickListener(listeners[next++]);
		PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View anchor = activity.findViewById(android.R.id.content);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		return popup;
	}

	/** The finish popup with the time (as mm:ss:hh) and the stars, and Next, Retry and Menu. */
	static PopupWindow finishPopup(Activity activity, long time, int stars, View.OnClickListener next,
			View.OnClickListener retry, View.OnClickListener menu) {
		PopupWindow popup = popup(activity, R.layout.popup_finish, next, retry, menu);
		String shown = String.format("%02d:%02d:%02d", time / 60000, (time / 1000) % 60, (time % 1000) / 10);
		((TextView) popup.getContentView().findViewById(R.id.finish_time))
				.setText(activity.getString(R.string.time, shown));
		((TextView) popup.getContentView().findViewById(R.id.finish_stars))
				.setText(activity.getString(R.string.stars, stars));
		return popup;
	}
}
