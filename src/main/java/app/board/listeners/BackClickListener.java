/*
 * Click handler that passes every click to the menu's back-press handling.
 */
package app.board.listeners;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MenuGlowne menu;

	BackClickListener(MenuGlowne menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.onBackPressed();

	}
}
