/*
 * Keeps the right compound drawable in step with focus and text: onTextChanged and onFocusChanged
 * both recompute it, and onTouchEvent takes a finger lift inside the right padding, while the icon
 * shows, as a tap on it.
 */
package com.torrizo.safebox.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.torrizo.safebox.R;

/**
 * Text field with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties the field.
 */
public class EditTextWithClear extends EditText {
	private Drawable clearIcon;

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = getResources().getDrawable(R.drawable.icon_edittext_delete);
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
	}

	private void updateIcon() {
		Drawable[] d = getCompoundDrawables();
		// Left, top and bottom drawables are kept; only the right one changes.
		setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clearIcon : null, d[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// onTextChanged can run inside the super constructor, before clearIcon is assigned.
		if (clearIcon != null)
			updateIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Width 600 with right total padding 80 means a lift at x above 520 clears; the event
		// still goes to super below.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight())
			setText("");
		return super.onTouchEvent(event);
	}
}
