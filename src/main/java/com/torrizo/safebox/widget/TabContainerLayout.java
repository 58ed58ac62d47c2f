/*
 * Tab row container that pushes pressed and selected state down to its children, so the tab views
 * mirror the row's state.
 */
package com.torrizo.safebox.widget;

import android.content.Context;
import android.widget.LinearLayout;

final class TabContainerLayout extends LinearLayout {
	final PagerSlidingTabStrip tabStrip;

	TabContainerLayout(PagerSlidingTabStrip tabStrip, Context context) {
		super(context);
		this.tabStrip = tabStrip;
	}

	@Override
	protected final void dispatchSetPressed(boolean pressed) {
		// Sets the state on every direct child, clickable or not, with no filtering; selection
		// below works the same way.
		for (int i = 0; i < getChildCount(); i ++) {
			getChildAt(i).setPressed(pressed);
		}
	}

	@Override
	public final void dispatchSetSelected(boolean selected) {
		for (int i = 0; i < getChildCount(); i ++) {
			getChildAt(i).setSelected(selected);
		}
	}
}
