/*
 * Stand-in for the Play Games sign-in helper that the base activity hands out through e().
 */
package com.google.b.a.a;

public class GameHelper {

	int maxAutoSignInAttempts;

	/** Sets how many times sign-in is tried without the player asking. */
	public void b(int attempts) {
		maxAutoSignInAttempts = attempts;
	}
}
