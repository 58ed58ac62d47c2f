/*
 * Click listener tied to a tab strip whose onClick does nothing, so a click on its view causes no
 * tab change.
 */
package com.torrizo.safebox.widget;

import android.view.View;

final class EmptyTabClickListener implements android.view.View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;

	EmptyTabClickListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public final void onClick(View v) {
		// nothing
	}
}
