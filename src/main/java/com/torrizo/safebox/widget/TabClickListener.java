/*
 * Per-tab click listener: each instance keeps its tab's position and, on click, selects that tab
 * through PagerSlidingTabStrip.selectTab.
 */
package com.torrizo.safebox.widget;

import android.view.View;

final class TabClickListener implements android.view.View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	final int position;

	TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		PagerSlidingTabStrip.selectTab(tabStrip, position);
	}
}
