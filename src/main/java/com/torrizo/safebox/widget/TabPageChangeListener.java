/*
 * Bridges ViewPager events to the tab strip. It records the page position and offset, scrolls the
 * strip to follow, and requests a redraw. Each event is also forwarded to the strip's optional
 * pageChangeListener.
 */
package com.torrizo.safebox.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;

	private TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	TabPageChangeListener(PagerSlidingTabStrip tabStrip, byte b1) {
		this(tabStrip);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// When scrolling settles, the strip snaps to the current item with no partial offset.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			PagerSlidingTabStrip.scrollToChild(tabStrip, tabStrip.viewPager.getCurrentItem(), 0);
		}

		if (tabStrip.pageChangeListener != null) {
			tabStrip.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.positionOffset = positionOffset;

		View currentTabView = tabStrip.tabsContainer.getChildAt(position);
		int pageWidth = currentTabView.getWidth();
		// The scroll follows the swipe by the tab width times the fraction. Example: a 200-pixel
		// tab at offset 0.25 gives 50; the int cast truncates, so 0.999 of 200 gives 199.
		int scrollOffset = (int) (pageWidth * positionOffset);


		PagerSlidingTabStrip.scrollToChild(tabStrip, position, scrollOffset);
		tabStrip.invalidate();

		if (tabStrip.pageChangeListener != null) {
			tabStrip.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// The external listener is notified before selectTab runs for the new position.
		if (tabStrip.pageChangeListener != null) {
			tabStrip.pageChangeListener.onPageSelected(position);
		}

		PagerSlidingTabStrip.selectTab(tabStrip, position);
	}
}
