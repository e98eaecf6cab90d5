/*
 * Difficulty choice screen: each of its four size buttons gets a DifficultyClickListener bound to
 * the level list of that size, from Menu5x5 up to Menu20x20.
 */
package app.board.listeners;

import android.app.Activity;
import android.os.Bundle;

/**
 * Extends plain Activity, unlike the menus around it.
 */
public class WyborTrudnosci extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wybor_trudnosci);

		findViewById(R.id.size5).setOnClickListener(new DifficultyClickListener(this, Menu5x5.class));
		findViewById(R.id.size10).setOnClickListener(new DifficultyClickListener(this, Menu10x10.class));
		findViewById(R.id.size15).setOnClickListener(new DifficultyClickListener(this, Menu15x15.class));
		findViewById(R.id.size20).setOnClickListener(new DifficultyClickListener(this, Menu20x20.class));
	}
}
