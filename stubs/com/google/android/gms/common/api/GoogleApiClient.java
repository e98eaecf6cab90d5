/*
 * Stand-in for the Google Play services API client: one per process, not connected (nobody signed
 * in) until a test's own call connects it. Submitted scores are kept in memory per leaderboard id.
 */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

	private static final GoogleApiClient client = new GoogleApiClient();

	private boolean connected;

	/** The last score submitted to each leaderboard id. */
	public final Map<String, Long> submittedScores = new HashMap<String, Long>();

	public static GoogleApiClient get() {
		return client;
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
		submittedScores.clear();
	}

	public boolean isConnected() {
		return connected;
	}
}
