/*
 * Click handler that opens the leaderboard screen with request code 5001 when signed in, and
 * otherwise starts sign-in.
 */
package app.board.listeners;

import android.view.View;

class LeaderboardClickListener implements View.OnClickListener {
	final MenuGlowne menu;

	LeaderboardClickListener(MenuGlowne menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.isSignedIn()) {

			menu.startActivityForResult(
					com.google.android.gms.games.c.g.a(menu.getApiClient()), 5001);
		} else {

			menu.signIn();
		}
	}
}
