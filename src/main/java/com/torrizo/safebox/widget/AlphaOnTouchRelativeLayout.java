package com.torrizo.safebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Button-like layout that turns half transparent while pressed, unless that is switched off.
 */
public class AlphaOnTouchRelativeLayout extends RelativeLayout {
	private boolean alphaOnTouch = true;

	public AlphaOnTouchRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void disableAlphaOnTouch() {
		alphaOnTouch = false;
		setAlpha(1f);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (alphaOnTouch)
			setAlpha(pressed ? 0.5f : 1f);
	}
}
