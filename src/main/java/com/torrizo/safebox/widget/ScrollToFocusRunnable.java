/*
 * Scrolls the NotHideButtonScrollView so bottomView ends 20 pixels above the visible bottom edge,
 * capped at the offset getScrollYFor gives for the focused view.
 */
package com.torrizo.safebox.widget;

import android.view.View;

final class ScrollToFocusRunnable implements Runnable {
	final ScrollFocusListener listener;
	final View view;

	ScrollToFocusRunnable(ScrollFocusListener scrollFocusListener, View view) {
		listener = scrollFocusListener;
		this.view = view;
	}

	public final void run() {
		int h = listener.scrollView.getHeight();
		int bottom = listener.scrollView.bottomView.getBottom();
		// Example: bottom 900 and height 800 give a target of 120; at scroll 50 with a child
		// offset of 90 it scrolls to 90, and at scroll 130 it does nothing.
		int scrollY = bottom - h + 20;
		if (listener.scrollView.getScrollY() < scrollY) {
			int yForChild = listener.scrollView.getScrollYFor(view);
			int y = scrollY <= yForChild ? scrollY : yForChild;
			listener.scrollView.smoothScrollTo(0, y);
		}
	}
}
