package app.board.listeners;

import android.graphics.Color;
import android.view.View;

class FlagToggleClickListener implements View.OnClickListener {
	final Mapa10x10 board;

	FlagToggleClickListener(Mapa10x10 board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		// markMode flips between 0 and 1. Each state sets the moveView image and the modePaint
		// colour: white for 1, black for 0.
		if (board.markMode == 0) {
			board.moveView.setBackgroundResource(R.drawable.map_c);
			board.modePaint.setColor(Color.parseColor("#FFFFFF"));
			board.markMode = 1;
		}

		else {

			board.markMode = 0;
			board.modePaint.setColor(Color.parseColor("#000000"));
			board.moveView.setBackgroundResource(R.drawable.flag);

		}
	}
}
