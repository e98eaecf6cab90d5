/*
 * Item click handler for the 5x5 level list. It first submits the score when the user is signed in
 * and the score is positive, then passes on the chosen level, numbered from 1.
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Menu5x5ItemClickListener implements AdapterView.OnItemClickListener {
	final Menu5x5 menu;

	Menu5x5ItemClickListener(Menu5x5 menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		if (menu.isSignedIn() && menu.score > 0)
			com.google.android.gms.games.c.h.a(menu
					.getApiClient(), menu.getString(R.string.leaderboard_score_5x5),
					menu.score);
		// With wasRunning positive, position + 1 becomes the result code for the caller; otherwise
		// a new 5x5 board starts with it under "Ktory".
		if (menu.wasRunning > 0) {
			menu.setResult(position + 1);
			menu.finish();
		} else {
			Intent i = new Intent(menu, Mapa5x5.class);
			i.putExtra("Ktory", position + 1);
			menu.startActivity(i);
			menu.finish();

		}

	}
}
