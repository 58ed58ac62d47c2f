/*
 * Caches the text view of one popup row so PopupListAdapter can reuse recycled rows.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.widget.TextView;

final class PopupViewHolder {
	final PopupListAdapter adapter;
	TextView textView;
	
	PopupViewHolder(final PopupListAdapter adapter){
		this.adapter = adapter;
	}
}
