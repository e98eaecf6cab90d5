/*
 * Drives the menu screens in Robolectric on a 360×640 dp xhdpi screen. Each test builds an
 * activity, then either clicks a view by id and reads the intent the click started, or reads text
 * sizes and title alpha on the how-to page. The Play Games client is one object for the whole
 * process, so what the leaderboard button does depends on whether a test has connected it. The
 * @After step disconnects it so the next test starts signed out.
 */
package app.board.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

/** Main menu, size choice and how-to: what each button opens and how the how-to page looks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {

	@After
	public void signOut() {
		// Sets the shared client back to not connected and clears its submitted scores. Without
		// this, a connect in one test would carry into the next.
		GoogleApiClient.get().disconnect();
	}

	static <T extends Activity> T open(Class<T> screen) {
		// setup() takes the activity through create, start and resume, so its views exist and
		// their click listeners are set.
		return Robolectric.buildActivity(screen).setup().get();
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns the next intent the click started and takes it off the shadow's queue. It gives
		// null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void playOpensSizeChoice() {
		Intent started = click(open(MenuGlowne.class), R.id.play);
		assertEquals(WyborTrudnosci.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void sizeButtonsOpenTheirLevelListsAtLevelOne() {
		WyborTrudnosci choice = open(WyborTrudnosci.class);
		int[] ids = { R.id.size5, R.id.size10, R.id.size15, R.id.size20 };
		Class<?>[] lists = { Menu5x5.class, Menu10x10.class, Menu15x15.class, Menu20x20.class };
		for (int i = 0; i < ids.length; i++) {
			Intent started = click(choice, ids[i]);
			assertEquals(lists[i].getName(), started.getComponent().getClassName());
			// The default of 0 makes a missing extra fail this check.
			assertEquals(1, started.getIntExtra("Ktory", 0));
		}
		// Picking a size leaves the size screen open under the level list.
		assertFalse(choice.isFinishing());
	}

	@Test
	public void howToPlayOpensHowTo() {
		Intent started = click(open(MenuGlowne.class), R.id.how_to);
		assertEquals(HowTo.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void howToSizesItsTextsFromTheShortSide() {
		HowTo howTo = open(HowTo.class);
		int[] texts = { R.id.how1, R.id.how2, R.id.how3, R.id.how4, R.id.how5, R.id.how6, R.id.how7, R.id.how8,
				R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8 };
		for (int id : texts)
			assertEquals(32f, ((TextView) howTo.findViewById(id)).getTextSize(), 0.01f);
		for (int id : new int[] { R.id.map1, R.id.map2, R.id.map3 })
			assertEquals(90f, ((TextView) howTo.findViewById(id)).getTextSize(), 0.01f);
	}

	/** What the window does on its next draw after a scroll (a test window has no surface to draw). */
	static void scrolled(HowTo howTo) {
		ReflectionHelpers.callInstanceMethod(howTo.findViewById(R.id.scroller).getViewTreeObserver(),
				"dispatchOnScrollChanged");
	}

	/** Shorter than the page: with LEGACY graphics text does not wrap and the page just fills 640 dp. */
	@Test
	@Config(qualifiers = "+h480dp")
	public void howToTitleFadesAsThePageScrolls() {
		HowTo howTo = open(HowTo.class);
		TextView title = howTo.findViewById(R.id.howToPlay);
		int height = title.getHeight();
		assertTrue(height > 0);
		// Scrolls by half the title's height. With a height of 100, the expected alpha is 1 −
		// 50/100 = 0.5. height / 2 is an integer division done before the float divide.
		howTo.findViewById(R.id.scroller).scrollTo(0, height / 2);
		// The scroll only reaches the page's scroll listeners once scrolled dispatches it.
		scrolled(howTo);
		assertEquals(1 - (height / 2) / (float) height, title.getAlpha(), 0.001f);
		// Past twice the title's height the expected alpha is exactly 0, not negative.
		howTo.findViewById(R.id.scroller).scrollTo(0, height * 2);
		scrolled(howTo);
		assertEquals(0f, title.getAlpha(), 0f);
	}

	@Test
	public void leaderboardsOpenAllLeaderboardsOnlyWhenSignedIn() {
		MenuGlowne menu = open(MenuGlowne.class);
		menu.findViewById(R.id.leaderboards).performClick();
		// While signed out the click must start nothing, so both queues, with and without a
		// result, are checked.
		assertNull(shadowOf(menu).getNextStartedActivityForResult());
		assertNull(shadowOf(menu).getNextStartedActivity());
		// Connects the shared client, which counts as signed in. signOut disconnects it after the
		// test.
		GoogleApiClient.get().connect();
		menu.findViewById(R.id.leaderboards).performClick();
		IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(Games.Leaderboards.ACTION_SHOW_ALL_LEADERBOARDS, started.intent.getAction());
		// The all-leaderboards screen is expected to be started for a result with request code
		// 5001.
		assertEquals(5001, started.requestCode);
	}

	@Test
	public void exitAndBackFinishTheMenu() {
		MenuGlowne menu = open(MenuGlowne.class);
		menu.findViewById(R.id.exit).performClick();
		assertTrue(menu.isFinishing());
		// A fresh menu is built because the first one is already finishing.
		menu = open(MenuGlowne.class);
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
