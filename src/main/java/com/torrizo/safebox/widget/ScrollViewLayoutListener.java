/*
 * One-shot layout hook: on the first global layout it unregisters itself, so later layouts skip
 * it, then calls handleFirstLayout on the scroll view.
 */
package com.torrizo.safebox.widget;

final class ScrollViewLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	final NotHideButtonScrollView scrollView;

	ScrollViewLayoutListener(NotHideButtonScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public final void onGlobalLayout() {
		scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		scrollView.handleFirstLayout(scrollView);
	}
}
