/*
 * Main menu screen: Play opens the difficulty choice, How to opens HowTo, and Leaderboards and
 * Exit hand off to their own listeners, each listener holding this activity.
 */
package app.board.listeners;

import android.os.Bundle;

public class MenuGlowne extends com.google.b.a.a.a {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_glowne);

		findViewById(R.id.play).setOnClickListener(new ActivityLaunchClickListener(this, WyborTrudnosci.class));
		findViewById(R.id.how_to).setOnClickListener(new ActivityLaunchClickListener(this, HowTo.class));
		findViewById(R.id.leaderboards).setOnClickListener(new LeaderboardClickListener(this));
		findViewById(R.id.exit).setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Only forwards to the inherited h().
	 */
	public void signIn() {
		h();
	}

	/**
	 * Back finishes the menu with no result set.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void e_() {
	}

	@Override
	public void f_() {
	}
}
