/*
 * Plays each of the four board activities, MapaNxN, with level N sent as Ktory, on a 360 by 640 dp
 * xhdpi screen. The board's private fields, named per parameter row, are read by reflection along
 * with puzzle and popupWindow. tick moves the uptime clock and drains due tasks, click presses
 * popup buttons, and at aims touches at grid cells.
 */
package app.board.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** Each of the four boards played through its own listeners, from start to finish, pause and menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoardsTest {

	/**
	 * N is the level sent as Ktory; the other four index field, so get(CLOCK) reads a name such as
	 * currentTime.
	 */
	static final int N = 7, LEVEL = 0, READY = 1, CLOCK = 2, PRESS = 3;

	@Parameters(name = "{0}x{0}")
	public static List<Object[]> boards() {
		// Each row holds the size, its level, ready, clock and press field names in that order,
		// and the divisor of the 720 px starting width that gives the zoom floor.
		return Arrays.asList(new Object[][] {
				{ 5, "levelIndex readyFlag currentTime pressType", 2 },
				{ 10, "mapIndex popupOpen currentTime pressType", 3 },
				{ 15, "mapIndex readyState totalTime pressType", 3 },
				{ 20, "currentLevel readyFlag currentTime clickPhase", 3 } });
	}

	final int size;
	final String[] field;
	final int floorDivisor;
	final String suffix;
	ActivityController<? extends Activity> controller;
	Activity board;
	View image;
	View container;

	public BoardsTest(int size, String fields, int floorDivisor) {
		this.size = size;
		this.field = fields.split(" ");
		this.floorDivisor = floorDivisor;
		this.suffix = "_" + size + "x" + size + "_";
	}

	@Before
	public void framesTakeNoTime() {
		// The popups' frames would otherwise move the clock on by 15 ms each.
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
	}

	void open() throws Exception {
		// Builds the name from the size, e.g. Mapa15x15, and takes the activity through create,
		// start and resume.
		Class<? extends Activity> type = Class.forName("app.board.listeners.Mapa" + size + "x" + size)
				.asSubclass(Activity.class);
		controller = Robolectric.buildActivity(type, new Intent().putExtra("Ktory", N)).create().start().resume();
		board = controller.get();
		image = board.findViewById(R.id.board_image);
		container = board.findViewById(R.id.board_container);
	}

	/** Opens the board, waits for the ready popup and presses Start. */
	void play() throws Exception {
		open();
		// The container stays hidden until Start; one second of clock brings up the ready popup,
		// marked by the ready field becoming 1.
		assertEquals(View.INVISIBLE, container.getVisibility());
		tick(1000);
		assertEquals(1, get(READY));
		click(R.id.start);
		assertFalse(popup().isShowing());
		assertEquals(View.VISIBLE, container.getVisibility());
	}

	/** Moves the clock on and runs what is due (the clocks repost themselves, so never idle). */
	static void tick(long ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Ten tasks cap each call, so a clock that reposts itself cannot keep the loop going.
		for (int i = 0; i < 10 && !looper.isIdle(); i++)
			looper.runOneTask();
	}

	long get(int which) {
		return ((Number) ReflectionHelpers.getField(board, field[which])).longValue();
	}

	/**
	 * Every board must hold its Nonogram in a field named puzzle.
	 */
	Nonogram puzzle() {
		return ReflectionHelpers.getField(board, "puzzle");
	}

	PopupWindow popup() {
		return ReflectionHelpers.getField(board, "popupWindow");
	}

	void click(int id) {
		assertTrue(popup().isShowing());
		popup().getContentView().findViewById(id).performClick();
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	String timer() {
		return ((TextView) board.findViewById(R.id.timer)).getText().toString();
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	void assertLevel(int level) {
		// Nonogram seeds its Random from size and level, so a fresh one for the same pair must
		// give equal clues, and the grid must start empty.
		Nonogram expected = new Nonogram(size, level);
		assertEquals(level, get(LEVEL));
		assertArrayEquals(expected.rowClues, puzzle().rowClues);
		assertArrayEquals(expected.columnClues, puzzle().columnClues);
		assertEquals(0, filled());
	}

	int filled() {
		int count = 0;
		for (boolean[] row : puzzle().cells)
			for (boolean cell : row)
				count += cell ? 1 : 0;
		return count;
	}

	/** The middle of a grid line's cells on the board image. */
	float at(int cell) {
		// Grid and clue cells together, e.g. 5 + 3 = 8 for 5x5; at 720 px, cell 0 centres at 3.5 ×
		// 720 / 8 = 315 px.
		int lines = size + (size + 1) / 2;
		return ((size + 1) / 2 + cell + 0.5f) * image.getLayoutParams().width / lines;
	}

	static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** Two fingers on a line, distance apart. */
	static void pinch(View view, int action, float distance) {
		PointerProperties[] props = { new PointerProperties(), new PointerProperties() };
		PointerCoords[] coords = { new PointerCoords(), new PointerCoords() };
		// Pointer 1 sits at (distance, 0) and pointer 0 at the origin, so their gap is distance
		// itself.
		props[1].id = 1;
		coords[1].x = distance;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
	}

	void tap(int row, int column) {
		touch(image, MotionEvent.ACTION_DOWN, at(column), at(row));
		// tick(0) runs due tasks without moving the clock, so no hold stage starts.
		tick(0);
		touch(image, MotionEvent.ACTION_UP, at(column), at(row));
	}

	/**
	 * Taps only the solution's filled cells, so on an empty grid the last tap completes it.
	 */
	void solve() {
		for (int row = 0; row < size; row++)
			for (int column = 0; column < size; column++)
				if (puzzle().solution[row][column])
					tap(row, column);
	}

	@Test
	public void startsLevelNThenStartShowsTheBoardRunsTheClockAndTapsFillOrEmpty() throws Exception {
		// The first open must set czyUruchomione to 1 and load level N; play then opens a fresh
		// board.
		open();
		assertEquals(1, prefs().getInt("czyUruchomione", 0));
		assertLevel(N);
		play();
		tick(61234);
		// 61234 ms is 1 min, 1 s and 234 ms, shown to hundredths as 01:01:23.
		assertEquals("01:01:23", timer());
		tap(2, 3);
		assertTrue(puzzle().cells[2][3]);
		assertEquals(1, filled());
		// The mode button turns taps from filling to emptying.
		board.findViewById(R.id.mode).performClick();
		tap(2, 3);
		assertEquals(0, filled());
	}

	@Test
	public void aPressHeldStillPast300msThenMovedPaintsEachCellItPasses() throws Exception {
		play();
		touch(image, MotionEvent.ACTION_DOWN, at(0), at(0));
		// Cumulative times of 200, 201, 300 and 301 ms: the press stage stays 0 through 200 ms, is
		// 1 just after it, and becomes 2 only past 300 ms.
		long[] steps = { 200, 1, 99, 1 };
		int[] stages = { 0, 1, 1, 2 };
		for (int i = 0; i < steps.length; i++) {
			tick(steps[i]);
			assertEquals(stages[i], get(PRESS));
		}
		touch(image, MotionEvent.ACTION_MOVE, at(0), at(0));
		touch(image, MotionEvent.ACTION_MOVE, at(1), at(0));
		touch(image, MotionEvent.ACTION_MOVE, at(1), at(1));
		touch(image, MotionEvent.ACTION_UP, at(1), at(1));
		assertTrue(puzzle().cells[0][0] && puzzle().cells[0][1] && puzzle().cells[1][1]);
		assertEquals(3, filled());
	}

	@Test
	public void oneFingerAroundTheBoardDragsItAndTwoFingersZoomItNotBelowTheFloor() throws Exception {
		play();
		View area = board.findViewById(R.id.board_area);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
		touch(area, MotionEvent.ACTION_DOWN, 100, 900);
		touch(area, MotionEvent.ACTION_MOVE, 130, 920);
		touch(area, MotionEvent.ACTION_UP, 130, 920);
		assertEquals(60, params.leftMargin);
		assertEquals(20, params.topMargin);
		// Shifting pointer index 1 into the action gives a second finger's down and up.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		int lift = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// 720 px a side; each 100 px of finger distance adds a tenth of it.
		touch(area, MotionEvent.ACTION_DOWN, 0, 0);
		pinch(area, second, 100);
		pinch(area, MotionEvent.ACTION_MOVE, 600);
		pinch(area, lift, 600);
		touch(area, MotionEvent.ACTION_UP, 0, 0);
		// The gap grows by 500 px, so 720 + 5 × 72 = 1080, with image and container widths equal.
		assertEquals(1080, image.getLayoutParams().width);
		assertEquals(1080, params.width);
		// Closing a 1500 px gap pixel by pixel shrinks the board down to the floor.
		touch(area, MotionEvent.ACTION_DOWN, 0, 0);
		pinch(area, second, 1500);
		for (int distance = 1499; distance >= 0; distance--)
			pinch(area, MotionEvent.ACTION_MOVE, distance);
		int floor = 720 / floorDivisor;
		int width = image.getLayoutParams().width;
		assertTrue("width " + width, width <= floor && width >= floor - 1);
		assertEquals(width, params.width);
	}

	@Test
	public void fillingTheSolutionFinishesAndSavesTheLevelThenNextOrRetry() throws Exception {
		// Seeds a best of 999999 ms, one star, a total of 5 and Restarted 4, so each change can be
		// seen.
		prefs().edit().putLong("best" + suffix + N, 999999).putInt("spec_" + N + suffix + "star_change", 1)
				.putInt("spec" + suffix + "total_stars", 5).putInt("Restarted", 4).commit();
		play();
		// 9000 ms a row lies between 6000 and 12000 ms a row, so 2 stars; on 5x5 that is 45000 ms,
		// shown as 00:45:00.
		long time = 9000L * size;
		tick(time);
		solve();
		View finish = popup().getContentView();
		assertEquals(String.format("Time %02d:%02d:00", time / 60000, time / 1000 % 60), text(finish, R.id.finish_time));
		assertEquals("Stars 2/3", text(finish, R.id.finish_stars));
		// The time beats 999999, the stars rise from 1 to 2, and the total moves by that rise to
		// 6.
		assertEquals(time, prefs().getLong("best" + suffix + N, 0));
		assertEquals(2, prefs().getInt("spec_" + N + suffix + "star_change", 0));
		assertEquals(6, prefs().getInt("spec" + suffix + "total_stars", 0));
		// Once finished, the clock field and the timer text stay frozen while time passes.
		String shown = timer();
		tick(1000);
		assertEquals(time, get(CLOCK));
		assertEquals(shown, timer());

		click(R.id.next);
		assertLevel(N + 1);
		assertEquals(View.INVISIBLE, container.getVisibility());
		tick(1000);
		click(R.id.start);
		solve();
		// Retry reloads the same level empty and raises Restarted by one.
		click(R.id.retry);
		assertLevel(N + 1);
		assertEquals(5, prefs().getInt("Restarted", 0));
	}

	@Test
	public void backPausesResumeGoesOnAndMenuPicksALevelOrFinishesTheBoard() throws Exception {
		play();
		tick(5000);
		// Back pauses: the board hides and the clock holds at 5000 ms.
		board.onBackPressed();
		assertEquals(View.INVISIBLE, container.getVisibility());
		tick(3000);
		assertEquals(5000, get(CLOCK));
		click(R.id.resume);
		assertEquals(View.VISIBLE, container.getVisibility());
		// Only the 2000 ms after Resume count.
		tick(2000);
		assertEquals(7000, get(CLOCK));
		assertEquals("00:07:00", timer());

		board.onBackPressed();
		// Menu starts this size's list for result with request code 0 and Ktory N - 1, the
		// zero-based row of level N.
		click(R.id.menu);
		IntentForResult menu = shadowOf(board).getNextStartedActivityForResult();
		assertEquals("app.board.listeners.Menu" + size + "x" + size, menu.intent.getComponent().getClassName());
		assertEquals(0, menu.requestCode);
		assertEquals(N - 1, menu.intent.getIntExtra("Ktory", -1));
		// The list's result code is a level number, so 3 loads level 3; RESULT_OK finishes the
		// board.
		shadowOf(board).receiveResult(menu.intent, 3, null);
		assertLevel(3);
		assertFalse(board.isFinishing());
		shadowOf(board).receiveResult(menu.intent, Activity.RESULT_OK, null);
		assertTrue(board.isFinishing());
		// Destroying the board sets the running flag back to 0.
		controller.pause().stop().destroy();
		assertEquals(0, prefs().getInt("czyUruchomione", 1));
	}
}
