/*
 * Stand-in for an unnamed library's start call that the splash screen makes: a plain no-op.
 */
package com.a.a;

import android.app.Activity;

public class d {

	public static void a(Activity activity) {
	}
}
