/*
 * Opens the 5x5 leaderboard screen for a signed-in player and submits the menu's score first when
 * it is positive. The screen is started for a result under the menu's requestCode. When the player
 * is signed out, a click does nothing.
 */
package app.board.listeners;

import android.view.View;

import com.google.android.gms.games.Games;

class Menu5x5LeaderboardClickListener implements View.OnClickListener {
    private final Menu5x5 menu;

    Menu5x5LeaderboardClickListener(Menu5x5 menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (menu.isSignedIn()) {
            if (menu.score > 0) Games.Leaderboards.submitScore(menu.getApiClient(), menu.getString(R.string.leaderboard_score_5x5), menu.score);
            menu.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(menu.getApiClient(), menu.getString(R.string.leaderboard_score_5x5)), menu.requestCode);
        }
    }
}
