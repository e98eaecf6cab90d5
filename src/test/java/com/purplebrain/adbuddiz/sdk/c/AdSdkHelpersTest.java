/*
 * Runs the vendored helper classes against device state that Robolectric lets a test set: screen
 * qualifiers, the reported release string, granted permissions, network info, telephony country
 * codes, manifest meta-data and plain input streams. Each test sets one piece of state, calls a
 * helper and checks the result, then changes the state and checks again. Some tests first call
 * a_2.a, which keeps the application context in a static field before any helper is called.
 */
package com.purplebrain.adbuddiz.sdk.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.purplebrain.adbuddiz.sdk.a_2;
import com.purplebrain.adbuddiz.sdk.c.a.a;
import com.purplebrain.adbuddiz.sdk.c.a.b;
import com.purplebrain.adbuddiz.sdk.c.a.d;
import com.purplebrain.adbuddiz.sdk.c.a.e;
import com.purplebrain.adbuddiz.sdk.c.a.g;
import com.purplebrain.adbuddiz.sdk.c.a.j;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The vendored ad-SDK helpers on device state set through Robolectric shadows and qualifiers. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkHelpersTest {

	/**
	 * The full permission name is what the shadow grants and denies. j.a below is given only the
	 * part after "android.permission.".
	 */
	private static final String NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void diagonalAndTabletCheck() {
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
		// 360×640 dp at xxhdpi is 1080×1920 px at 480 dpi. The diagonal is √(1080² + 1920²) ≈ 2203
		// px, which is ≈ 4.59 in.
		assertEquals(4.59f, a.a(app()), 0.01f);
		assertFalse(a.b(app()));
		RuntimeEnvironment.setQualifiers("w672dp-h896dp-mdpi");
		// 672×896 dp at mdpi is 672×896 px at 160 dpi. The diagonal is 1120 px, exactly 7 in, the
		// same value as p.e, and the tablet check is expected true at this size.
		assertEquals(7f, a.a(app()), 0f);
		assertTrue(a.b(app()));
	}

	@Test
	public void sdkLevelAndAndroid15() {
		// 35 is the runner's SDK level. With the release string set to "1.5", the expected result
		// is 3, the API level of Android 1.5.
		assertEquals(35, b.a());
		ShadowBuild.setVersionRelease("1.5");
		assertEquals(3, b.a());
	}

	@Test
	public void wifiStateNeedsThePermission() {
		// Keeps the application context before the permission and network checks.
		a_2.a(app());
		shadowOf(app()).grantPermissions(NETWORK_STATE);
		assertTrue(j.a(app(), "ACCESS_NETWORK_STATE"));
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network is expected to give TRUE, a disconnected one FALSE, and no
		// Wi-Fi info at all null, so all three results of the Boolean are covered.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(Boolean.TRUE, d.a(app()));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(Boolean.FALSE, d.a(app()));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertNull(d.a(app()));
		// With the permission denied, j.a is expected false and d.a null.
		shadowOf(app()).denyPermissions(NETWORK_STATE);
		assertFalse(j.a(app(), "ACCESS_NETWORK_STATE"));
		assertNull(d.a(app()));
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void countryFromSimThenNetworkThenLocale() {
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		shadowOf(tm).setSimCountryIso("gb");
		shadowOf(tm).setNetworkCountryIso("de");
		// Both the SIM and the network have a country, and the SIM's is expected, in upper case.
		assertEquals("GB", e.a(app()));
		shadowOf(tm).setSimCountryIso("");
		// With an empty SIM country, the network's "deu" is expected to give "DE".
		shadowOf(tm).setNetworkCountryIso("deu");
		assertEquals("DE", e.a(app()));
		// On a CDMA phone the network country is set but not expected. The result follows the
		// test's fr-rFR locale instead.
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		assertEquals("FR", e.a(app()));
	}

	@Test
	public void orientationFromSizeThenConfiguration() {
		a_2.a(app());
		RuntimeEnvironment.setQualifiers("w360dp-h640dp");
		// When width and height differ, the longer side is expected to decide. The square 500×500
		// cases are expected to follow the land or port qualifier.
		assertEquals(com.purplebrain.adbuddiz.sdk.b.a.PORT, g.a());
		RuntimeEnvironment.setQualifiers("w640dp-h360dp");
		assertEquals(com.purplebrain.adbuddiz.sdk.b.a.LAND, g.a());
		RuntimeEnvironment.setQualifiers("w500dp-h500dp-land");
		assertEquals(com.purplebrain.adbuddiz.sdk.b.a.LAND, g.a());
		RuntimeEnvironment.setQualifiers("w500dp-h500dp-port");
		assertEquals(com.purplebrain.adbuddiz.sdk.b.a.PORT, g.a());
	}

	@Test
	public void backgroundAlphaFromMetaData() {
		// With no meta-data the expected alpha is 150. Putting 80 under ADBUDDIZ_BACKGROUND_ALPHA
		// in the installed application's meta-data, changed in place through the shadow, makes 80
		// expected.
		assertEquals(150, j.a(app()));
		Bundle metaData = new Bundle();
		metaData.putInt("ADBUDDIZ_BACKGROUND_ALPHA", 80);
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
				.applicationInfo.metaData = metaData;
		assertEquals(80, j.a(app()));
	}

	@Test
	public void streamReadJoinsLinesOrGivesEmptyOnError() throws Exception {
		// Lines are expected to be joined with no separator, so "ab\ncd\n" gives "abcd". A stream
		// whose read throws gives "" and no exception.
		assertEquals("abcd", u.a(new ByteArrayInputStream("ab\ncd\n".getBytes("UTF-8"))));
		assertEquals("", u.a(new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("broken");
			}
		}));
	}
}
