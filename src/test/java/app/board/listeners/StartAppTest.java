/*
 * Walks the app's start chain in Robolectric with native graphics. Each activity is built with the
 * intent that started it, recorded and drawn to a PNG, and the intent it starts picks the next
 * screen. The walk stops at the main menu or when an activity starts nothing, and the test expects
 * exactly Landing then MenuGlowne.
 */
package app.board.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host here: launches Landing, follows each activity it starts up to the
 * main menu, and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

	@Test
	public void startReachesTheMainMenu() throws Exception {
		List<String> reached = new ArrayList<String>();
		// Landing is the first screen and nothing starts it, so it gets an empty intent.
		Intent intent = new Intent();
		Class<? extends Activity> screen = Landing.class;
		while (screen != null) {
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			reached.add(screen.getSimpleName());
			screenshot(activity.getWindow().getDecorView(), screen.getSimpleName());
			Intent started = shadowOf(activity).getNextStartedActivity();
			// Stops at MenuGlowne even if it starts something, so no screen past the menu is
			// built. asSubclass throws ClassCastException if the started class is not an Activity.
			screen = activity instanceof MenuGlowne || started == null ? null
					: Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
			// Passes the started intent on, so its extras reach the next screen just as on a
			// device.
			intent = started;
		}
		System.out.println("Screens reached: " + String.join(" -> ", reached) + " (PNGs in target/screens/)");
		assertEquals("[Landing, MenuGlowne]", reached.toString());
	}

	static void screenshot(View view, String name) throws Exception {
		// 720×1280 px is 360×640 dp at xhdpi's 2 px per dp. An exact measure and layout fix the
		// size whatever the window was.
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		File folder = new File("target/screens");
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
			// PNG is lossless, so the quality argument is ignored. A file with the same name is
			// overwritten on each run.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
