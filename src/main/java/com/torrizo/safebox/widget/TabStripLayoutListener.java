/*
 * One-shot layout hook for the tab strip: after the first layout it unregisters itself and aligns
 * the strip with the pager's current page.
 */
package com.torrizo.safebox.widget;

import android.os.Build;

final class TabStripLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip tabStrip;

	TabStripLayoutListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public final void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from Jelly Bean on, so older versions use the
		// earlier removal method.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		// currentPosition is set first because the select and scroll calls below read it; the
		// scroll uses offset 0 to land exactly on the tab.
		tabStrip.currentPosition = tabStrip.viewPager.getCurrentItem();
		PagerSlidingTabStrip.selectTab(tabStrip, tabStrip.currentPosition);
		PagerSlidingTabStrip.scrollToChild(tabStrip, tabStrip.currentPosition, 0);
	}
}
