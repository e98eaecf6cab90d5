/*
 * Level-list click handler for Menu10x10. When the player is signed in and the score is positive,
 * it first submits the score to the 10x10 leaderboard through Play Games. If wasRunning is
 * positive, the menu returns position plus one as its result; otherwise it starts Mapa10x10 with
 * that level in "Ktory". The menu finishes in both cases.
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.games.Games;

class Menu10x10ItemClickListener implements AdapterView.OnItemClickListener {
    private final Menu10x10 menu;

    Menu10x10ItemClickListener(Menu10x10 menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clicked, int position, long id) {
        if (menu.isSignedIn() && menu.score > 0) {
            Games.Leaderboards.submitScore(menu.getApiClient(), menu.getString(R.string.leaderboard_score_10x10), menu.score);
        }
        if (menu.wasRunning > 0) {
            // The result code is the list position plus one, so the first row yields 1.
            menu.setResult(position + 1);
            menu.finish();
        } else {
            Intent intent2 = new Intent(menu, Mapa10x10.class);
            intent2.putExtra("Ktory", position + 1);
            menu.startActivity(intent2);
            menu.finish();
        }
    }
}
