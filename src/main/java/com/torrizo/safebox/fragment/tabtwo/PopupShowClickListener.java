/*
 * Opens the last-four popup below the SMS fragment's last-four field and switches the dropdown
 * arrow image; PopupDismissListener sets it back when the popup closes.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.safebox.R;

/**
 * 点击最后四位后面下箭头后的单击事件
 * 
 * 
 */
final class PopupShowClickListener implements View.OnClickListener {
	final BankServiceSmsFragment fragment;
	final PopupWindow window;

	PopupShowClickListener(final BankServiceSmsFragment fragment, final PopupWindow window) {
		this.fragment = fragment;
		this.window = window;
	}

	@Override
	public final void onClick(View v) {
		fragment.lastFourDropdown
				.setImageResource(R.drawable.btn_triangle_02);
		// Zero offsets place the popup flush under the field's bottom-left corner.
		window.showAsDropDown(fragment.lastFourField, 0, 0);
	}

}
