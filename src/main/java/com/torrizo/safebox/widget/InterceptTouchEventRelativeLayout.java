package com.torrizo.safebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The bar of TitleLayout. Touches that none of its parts take end here, so they never reach the
 * views under the title bar.
 */
public class InterceptTouchEventRelativeLayout extends RelativeLayout {
	public InterceptTouchEventRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return true;
	}
}
