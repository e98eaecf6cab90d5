/*
 * Robolectric tests of the four level lists, each parameter row pairing a list with its board
 * class, key suffix, level count and leaderboard string. Tests write preferences, open the list at
 * a Ktory position and give it window focus, then check the grid rows, the star total, the score
 * text, the item and Back results, and the scores and intents sent through GoogleApiClient.get().
 */
package app.board.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The four level lists: rows, totals, score, level choice, Back and leaderboard, one copy each. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelListsTest {

	@Parameters(name = "{0}")
	public static List<Object[]> sizes() {
		// The count is the list's level count, so the star total reads against count × 3, e.g. 594
		// × 3 for 10x10.
		return Arrays.asList(new Object[][] {
				{ Menu5x5.class, Mapa5x5.class, "_5x5_", 100, R.string.leaderboard_score_5x5 },
				{ Menu10x10.class, Mapa10x10.class, "_10x10_", 594, R.string.leaderboard_score_10x10 },
				{ Menu15x15.class, Mapa15x15.class, "_15x15_", 100, R.string.leaderboard_score_15x15 },
				{ Menu20x20.class, Mapa20x20.class, "_20x20_", 100, R.string.leaderboard_score_20x20 } });
	}

	final Class<? extends Activity> list;
	final Class<? extends Activity> board;
	final String suffix;
	final int count;
	final int leaderboard;

	public LevelListsTest(Class<? extends Activity> list, Class<? extends Activity> board, String suffix, int count,
			int leaderboard) {
		this.list = list;
		this.board = board;
		this.suffix = suffix;
		this.count = count;
		this.leaderboard = leaderboard;
	}

	@After
	public void signOut() {
		GoogleApiClient.get().disconnect();
	}

	/**
	 * Long and int overloads keep each key's stored type, since SharedPreferences getLong and
	 * getInt throw on a value of the other type.
	 */
	void save(String key, long value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong(key, value).commit();
	}

	void save(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt(key, value).commit();
	}

	/**
	 * Level 3, at position 2, gets a best of 83456 ms and 2 stars, which alone scores 40000000 /
	 * 83456 = 479.
	 */
	void saveLevelThree() {
		save("best" + suffix + 3, 83456L);
		save("spec_3" + suffix + "star_change", 2);
		save("spec" + suffix + "total_stars", 2);
	}

	/** Opens the list as shown on a device: laid out, then its window takes focus. */
	Activity open(int ktory) {
		// setup runs create through resume and shows the view; the focus call then refreshes the
		// list.
		Activity menu = Robolectric.buildActivity(list, new Intent().putExtra("Ktory", ktory)).setup().get();
		menu.onWindowFocusChanged(true);
		return menu;
	}

	static GridView grid(Activity activity) {
		return activity.findViewById(R.id.gridView1);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void assertRow(Activity activity, int position, String label, int drawable, String time) {
		GridView grid = grid(activity);
		// Builds the row straight from the adapter, with no recycled view.
		View row = grid.getAdapter().getView(position, null, grid);
		TextView image = row.findViewById(R.id.grid_item_image);
		assertEquals(label, image.getText().toString());
		assertEquals(drawable, shadowOf(image.getBackground()).getCreatedFromResId());
		assertEquals(time, ((TextView) row.findViewById(R.id.grid_item_label)).getText().toString());
	}

	@Test
	public void opensAtTheRowGivenByKtory() {
		// Ktory 41 selects position 41 as given.
		assertEquals(41, grid(open(41)).getSelectedItemPosition());
	}

	@Test
	public void unsolvedLevelShowsQuestionMarkAndZeroTime() {
		// Position 2 is level 3, which with nothing saved shows ?, the plain button and a zero
		// time.
		assertRow(open(1), 2, "?", R.drawable.map_but, "00:00:00");
	}

	@Test
	public void savedLevelShowsStarsTimeTotalAndScore() {
		saveLevelThree();
		Activity menu = open(1);
		// 83456 ms is 1 min, 23 s and 456 ms, shown to hundredths as 01:23:45, with the silver
		// button for 2 stars.
		assertRow(menu, 2, "3", R.drawable.map_silver_but, "01:23:45");
		assertEquals("2/" + count * 3, text(menu, R.id.total));
		assertEquals("Score 479", text(menu, R.id.pts));
	}

	@Test
	public void tappedLevelStartsItsBoardAndCloses() {
		Activity menu = open(1);
		// Position 4 starts the board with Ktory 5, the one-based level, and the list finishes.
		grid(menu).performItemClick(null, 4, 0);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(board.getName(), started.getComponent().getClassName());
		assertEquals(5, started.getIntExtra("Ktory", 0));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void tappedLevelGoesBackToTheRunningBoard() {
		// With a board marked running, the list starts nothing and returns the level number, 5, as
		// its result code.
		save("czyUruchomione", 1);
		Activity menu = open(1);
		grid(menu).performItemClick(null, 4, 0);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(5, shadowOf(menu).getResultCode());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backReturnsOkOnlyWhileABoardRuns() {
		Activity menu = open(1);
		// Without the running flag, Back finishes with a result other than RESULT_OK.
		menu.onBackPressed();
		assertFalse(shadowOf(menu).getResultCode() == Activity.RESULT_OK);
		assertTrue(menu.isFinishing());
		save("czyUruchomione", 1);
		menu = open(1);
		menu.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void signedInListSubmitsItsScoreOnFocus() {
		saveLevelThree();
		Activity menu = open(1);
		// Connecting after the first focus means only the second focus submits the 479 score.
		GoogleApiClient.get().connect();
		menu.onWindowFocusChanged(true);
		assertEquals(Long.valueOf(479), GoogleApiClient.get().submittedScores.get(menu.getString(leaderboard)));
	}

	@Test
	public void leaderboardButtonOpensThisSizesLeaderboard() {
		GoogleApiClient.get().connect();
		Activity menu = open(1);
		menu.findViewById(R.id.high_score).performClick();
		IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
		assertEquals(menu.getString(leaderboard),
				started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		assertEquals(5001, started.requestCode);
	}

	@Test
	public void focusRecountsScoreOverSolvedLevelsAndRereadsTotal() {
		// Level 1 is saved before opening and level 3 after, so the refocus must recount: 40000000
		// / 20000 = 2000 plus 479 gives 2479, and the total rereads 5.
		save("best" + suffix + 1, 20000L);
		Activity menu = open(1);
		saveLevelThree();
		save("spec" + suffix + "total_stars", 5);
		menu.onWindowFocusChanged(true);
		assertEquals("Score 2479", text(menu, R.id.pts));
		assertEquals("5/" + count * 3, text(menu, R.id.total));
	}
}
