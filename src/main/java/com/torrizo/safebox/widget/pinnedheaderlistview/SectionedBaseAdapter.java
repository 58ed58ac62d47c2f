package com.torrizo.safebox.widget.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter made of sections: each section is a header row followed by its item rows.
 * Subclasses give the sections; the flat list positions are worked out here.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract Object getItem(int section, int position);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int s = 0; s < getSectionCount(); s ++)
			count += getCountForSection(s) + 1;
		return count;
	}

	/** The section of a flat list position. */
	public int getSectionForPosition(int rawPosition) {
		return locate(rawPosition, true);
	}

	/** The position within its section of a flat list position, -1 for a section header. */
	public int getPositionInSectionForPosition(int rawPosition) {
		return locate(rawPosition, false);
	}

	private int locate(int rawPosition, boolean section) {
		for (int s = 0; s < getSectionCount(); s ++) {
			int size = getCountForSection(s) + 1;
			if (rawPosition < size)
				return section ? s : rawPosition - 1;
			rawPosition -= size;
		}
		return -1;
	}

	@Override
	public Object getItem(int rawPosition) {
		int position = getPositionInSectionForPosition(rawPosition);
		return position < 0 ? null : getItem(getSectionForPosition(rawPosition), position);
	}

	@Override
	public long getItemId(int rawPosition) {
		return rawPosition;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int rawPosition) {
		return getPositionInSectionForPosition(rawPosition) < 0 ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int rawPosition) {
		return getItemViewType(rawPosition) == 1;
	}

	@Override
	public View getView(int rawPosition, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(rawPosition);
		int position = getPositionInSectionForPosition(rawPosition);
		return position < 0 ? getSectionHeaderView(section, convertView, parent) : getItemView(section, position, convertView, parent);
	}
}
