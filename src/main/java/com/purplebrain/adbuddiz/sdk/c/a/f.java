/*
 * Returns the device manufacturer, model and CPU ABI straight from android.os.Build fields.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.annotation.SuppressLint;

public class f {
	
	@SuppressLint("NewApi")
	public static String a(){
		return android.os.Build.MANUFACTURER;
	}

	public static String b() {
		return android.os.Build.MODEL;
	}
	
	@SuppressLint("NewApi")
	public static String c() {
		return android.os.Build.CPU_ABI;
	}
}
