package com.torrizo.safebox.widget.pinnedheaderlistview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener of a list whose adapter is a SectionedBaseAdapter: a tap on a row is told as
 * its section and its position within the section. Taps on section headers are not told.
 */
public abstract class OnSectionItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
		SectionedBaseAdapter adapter = (SectionedBaseAdapter) parent.getAdapter();
		int position = adapter.getPositionInSectionForPosition(rawPosition);
		if (position >= 0)
			onItemClick(adapter.getSectionForPosition(rawPosition), position);
	}

	public abstract void onItemClick(int section, int position);
}
