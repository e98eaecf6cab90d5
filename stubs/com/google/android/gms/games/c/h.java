/*
 * Stand-in for Play Games' score submission call as the game's code names it.
 */
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class h {

	public static void a(GoogleApiClient client, String leaderboardId, long score) {
		Games.Leaderboards.submitScore(client, leaderboardId, score);
	}
}
