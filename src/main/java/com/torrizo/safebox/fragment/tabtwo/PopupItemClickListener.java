/*
 * Handles a pick in the last-four popup list by closing the popup and copying the chosen row's
 * number into the SMS fragment's last-four field.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.torrizo.safebox.R;

/**
 * PopupAdapter的Item单击监听器
 * 
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final BankServiceSmsFragment fragment;
	final PopupWindow window;

	PopupItemClickListener(final BankServiceSmsFragment fragment, final PopupWindow window) {
		this.fragment = fragment;
		this.window = window;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Without a window nothing happens, not even the text update.
		if (window != null) {
			window.dismiss();
			// PopupListAdapter.getView stores each row's SparseArray as a tag under this layout
			// id, and key 0 holds the displayed number.
			SparseArray<String> widgetAttrArray = (SparseArray<String>) view
					.getTag(R.layout.widget_selector_root_layout);
			String number = widgetAttrArray.get(0);

			fragment.lastFourField.setText(number);
		}
	}

}
