/*
 * Stand-in for the Play Games base activity that the game's screens extend (sign-in helper, API
 * client, sign-in callbacks). The real one comes with Google Play services, which no registry here
 * serves. Nobody is signed in: h() fails and calls e_(), unless a test's own call has connected
 * the client, and then h() calls f_().
 */
package com.google.b.a.a;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class a extends Activity {

	private final GameHelper helper = new GameHelper();

	/** The sign-in helper. */
	public GameHelper e() {
		return helper;
	}

	/** The API client. */
	public GoogleApiClient f() {
		return GoogleApiClient.get();
	}

	public GoogleApiClient getApiClient() {
		return f();
	}

	/** Whether the player is signed in. */
	public boolean g() {
		return f().isConnected();
	}

	public boolean isSignedIn() {
		return g();
	}

	/** Starts sign-in: calls f_() when it succeeds and e_() when it fails. */
	public void h() {
		if (g())
			f_();
		else
			e_();
	}

	/** Sign-in failed. */
	public abstract void e_();

	/** Sign-in succeeded. */
	public abstract void f_();
}
