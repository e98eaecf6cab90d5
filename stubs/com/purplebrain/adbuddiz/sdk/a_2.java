/*
 * Stand-in for the ad SDK's entry class (an ad service, not rebuilt): it keeps the application
 * context that the SDK was started with, which the vendored helpers read.
 */
package com.purplebrain.adbuddiz.sdk;

import android.content.Context;

public class a_2 {

	private static Context context;

	/** The SDK start's part: keeps the application context. */
	public static void a(Context started) {
		context = started.getApplicationContext();
	}

	public static Context a() {
		return context;
	}
}
