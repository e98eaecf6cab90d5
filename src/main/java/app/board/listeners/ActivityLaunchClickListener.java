/*
 * Click handler that starts one activity class, fixed at construction, using the menu activity as
 * the launching context.
 */
package app.board.listeners;

import android.content.Intent;
import android.view.View;

class ActivityLaunchClickListener implements View.OnClickListener {
	final MenuGlowne menu;
	final Class targetActivity;

	ActivityLaunchClickListener(MenuGlowne menu, Class targetActivity) {
		this.menu = menu;
		this.targetActivity = targetActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(menu,
				targetActivity);
		menu.startActivity(i);
	}
}
