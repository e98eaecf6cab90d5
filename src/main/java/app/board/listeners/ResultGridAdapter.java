/*
 * Grid adapter that shows one cell per entry of labels, each with a label resource, a background
 * image and a time. labels, times and images are parallel arrays indexed by position, so times and
 * images need at least as many entries as labels. Views are reused through a GridItemHolder stored
 * as each view's tag. A time of 65,432 ms shows as 01:05:43.
 */
package app.board.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ResultGridAdapter extends BaseAdapter {
	Context context;
	int[] labels;
	Long[] times;
	int[] images;
	int textSize;

	public ResultGridAdapter(Context context, int[] labels, Long[] times,
			int[] images, int textSize) {
		super();
		this.context = context;
		this.labels = labels;
		this.times = times;
		this.images = images;
		this.textSize = textSize;
	}

	@Override
	public int getCount() {
		// Only labels decides the count, so the shorter arrays would fail at their first missing
		// index.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		GridItemHolder holder;
		View v = converView;
		// A fresh view is inflated only when nothing is recycled; a recycled view already carries
		// its holder in the tag set below.
		if (converView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.mobile, null);
			holder = new GridItemHolder(this);
			holder.image = (CustomButtonView) v
					.findViewById(R.id.grid_item_image);
			holder.label = (TextView) v.findViewById(R.id.grid_item_label);
			v.setTag(holder);
		} else
			holder = (GridItemHolder) converView.getTag();
		holder.image.setText(labels[position]);
		holder.image.setBackgroundResource(images[position]);

		// time shown as minutes:seconds:hundredths
		holder.label.setText(String.format("%02d",
				(times[position] / 1000) / 60)
				+ ":"
				+ String.format("%02d", (times[position] / 1000) % 60)
				+ ":"
				+ String.format("%02d", (times[position] % 1000) / 10));
		// Label size is textSize divided by 1.4 and truncated, in dip: a textSize of 20 gives 14.
		holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				(int) (textSize / 1.4));

		return v;
	}

}
