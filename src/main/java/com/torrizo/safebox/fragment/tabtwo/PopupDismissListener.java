/*
 * When the last-four popup closes, sets the SMS fragment's dropdown arrow back to the image that
 * PopupShowClickListener replaced on opening.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.widget.PopupWindow;

import com.torrizo.safebox.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final BankServiceSmsFragment fragment;

	PopupDismissListener(final BankServiceSmsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onDismiss() {
		this.fragment.lastFourDropdown
		.setImageResource(R.drawable.btn_triangle_01);
	}

}
