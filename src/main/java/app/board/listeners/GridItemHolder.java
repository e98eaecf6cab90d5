/*
 * Holds the image and label views of one grid cell, kept as that view's tag.
 */
package app.board.listeners;

import android.widget.TextView;

class GridItemHolder {
	CustomButtonView image;
	TextView label;
	final ResultGridAdapter adapter;

	GridItemHolder(ResultGridAdapter adapter) {
		this.adapter = adapter;
	}
}
