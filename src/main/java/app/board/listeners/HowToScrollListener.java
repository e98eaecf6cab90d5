package app.board.listeners;

import android.view.ViewTreeObserver;

/**
 * Fades the how-to title as the page scrolls: fully shown at the top, gone once the page has
 * scrolled by the title's height.
 */
class HowToScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	final HowTo howTo;

	HowToScrollListener(HowTo howTo) {
		this.howTo = howTo;
	}

	@Override
	public void onScrollChanged() {
		float alpha = 1 - howTo.scrollView.getScrollY() / (float) howTo.howToPlayView.getHeight();
		howTo.howToPlayView.setAlpha(Math.max(alpha, 0));
	}
}
