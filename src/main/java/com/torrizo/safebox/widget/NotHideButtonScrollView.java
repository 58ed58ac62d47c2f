package com.torrizo.safebox.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * Scroll view that keeps one view (the submit button) in sight: when a text field inside gains
 * focus, as the soft keyboard comes up, it scrolls so that the view's bottom shows.
 */
public class NotHideButtonScrollView extends ScrollView {
	View bottomView;
	final Handler handler = new Handler();
	/** Each text field's own focus listener by view id; ScrollFocusListener still calls it. */
	final SparseArray focusListeners = new SparseArray();
	private ScrollFocusListener focusListener;

	public NotHideButtonScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getViewTreeObserver().addOnGlobalLayoutListener(new ScrollViewLayoutListener(this));
	}

	public void setKeepVisibleView(View view) {
		bottomView = view;
	}

	/** After the first layout every text field inside reports its focus to this view. */
	void handleFirstLayout(NotHideButtonScrollView view) {
		focusListener = new ScrollFocusListener(view);
		hookFields(view);
	}

	private void hookFields(View view) {
		if (view instanceof EditText) {
			focusListeners.put(view.getId(), view.getOnFocusChangeListener());
			view.setOnFocusChangeListener(focusListener);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i ++)
				hookFields(((ViewGroup) view).getChildAt(i));
		}
	}

	/** The scroll position that puts view at the top: its offset within the scrolled content. */
	int getScrollYFor(View view) {
		int y = 0;
		for (View v = view; v != this; v = (View) v.getParent())
			y += v.getTop();
		return y;
	}
}
