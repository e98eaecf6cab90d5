/*
 * Click handler that starts the given activity from the difficulty screen, always passing 1 under
 * the "Ktory" extra.
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;

class DifficultyClickListener implements View.OnClickListener {
	final WyborTrudnosci screen;
	final Class targetActivity;

	DifficultyClickListener(WyborTrudnosci screen, Class targetActivity) {
		this.screen = screen;
		this.targetActivity = targetActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(screen, targetActivity);
		i.putExtra("Ktory", 1);
		screen.startActivity(i);
	}
}
