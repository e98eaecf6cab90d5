/*
 * Stand-in for the ad SDK's settings holder (an ad service, not rebuilt): only the smallest screen
 * diagonal, in inches, that counts as a tablet.
 */
package com.purplebrain.adbuddiz.sdk.images;

public class p {

	private static final p settings = new p();

	/** Smallest screen diagonal in inches counted as a tablet. */
	public final float e = 7f;

	public static p a() {
		return settings;
	}

	public p b() {
		return this;
	}
}
