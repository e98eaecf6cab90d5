/*
 * Stand-in for the ad SDK's logger (an ad service, not rebuilt): logs errors with android.util.Log.
 */
package com.purplebrain.adbuddiz.sdk.c;

import android.util.Log;

public class s {

	public static void a(String message, Throwable error) {
		Log.e("AdBuddiz", message, error);
	}
}
