/*
 * Stand-in for Play Games' all-leaderboards screen intent as the game's code names it.
 */
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class g {

	public static Intent a(GoogleApiClient client) {
		return new Intent(Games.Leaderboards.ACTION_SHOW_ALL_LEADERBOARDS);
	}
}
