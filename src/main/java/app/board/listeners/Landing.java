/*
 * Splash screen: onCreate calls com.a.a.d.a and shows the splash layout, and both e_ and f_ open
 * MenuGlowne and finish this activity so it is not returned to.
 */
package app.board.listeners;

import android.content.Intent;
import android.os.Bundle;

public class Landing extends com.google.b.a.a.a {
	@Override
	public void e_() {
		Intent intent = new Intent(this, MenuGlowne.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void f_() {
		Intent intent = new Intent(this, MenuGlowne.class);
		startActivity(intent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		com.a.a.d.a(this);
		
		setContentView(R.layout.splash);

		h();

	}
}
