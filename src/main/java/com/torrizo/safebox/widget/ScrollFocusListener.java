/*
 * Watches focus on fields inside a NotHideButtonScrollView. On gaining focus it schedules a
 * ScrollToFocusRunnable on the scroll view's handler. It then forwards every focus change, gained
 * or lost, to a listener looked up by the view's id in focusListeners.
 */
package com.torrizo.safebox.widget;

import android.view.View;

final class ScrollFocusListener implements android.view.View.OnFocusChangeListener {
	final NotHideButtonScrollView scrollView;

	ScrollFocusListener(NotHideButtonScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		// Without bottomView there is no scroll, but the per-id listener is still called.
		if (hasFocus && scrollView.bottomView != null) {
			int h = scrollView.getHeight();
			int bottom = scrollView.bottomView.getBottom();
			// extra is how far bottomView's bottom lies past the visible height. Example: height
			// 800 and bottom 900 give 100, so the scroll is posted at once; bottom 700 gives -100,
			// so it waits 350 ms.
			int extra = bottom - h;
			scrollView.handler.postDelayed(new ScrollToFocusRunnable(this, view), extra >= 0 ? 0 : 350L);
		}
		// Runs for both focus gain and loss; a view whose id has no entry gets nothing forwarded.
		View.OnFocusChangeListener focusListener = (View.OnFocusChangeListener) scrollView.focusListeners.get(view.getId());
		if (focusListener != null)
			focusListener.onFocusChange(view, hasFocus);
	}
}
