/*
 * Supplies the rows of the last-four dropdown in the SMS fragment; each item is a SparseArray
 * whose key 0 holds the text to show. Besides setting the text, getView tags each row with its
 * SparseArray under a layout id key. PopupItemClickListener reads that tag back to fill the
 * last-four field.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.safebox.R;

import java.util.List;

/**
 * 发送短信，最后四位弹出列表框
 * 
 */
final class PopupListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must hold SparseArray<String> elements, because getView casts each one.
	 */
	private List items;
	final BankServiceSmsFragment fragment;

	public PopupListAdapter(final BankServiceSmsFragment fragment, Context context, List items) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		if (items != null && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		// Item ids are simply the positions.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		PopupViewHolder holder = null;

		// Only fresh rows are inflated; recycled rows keep their holder in the plain tag.
		if (convertView == null) {
			holder = new PopupViewHolder(PopupListAdapter.this);

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.widget_selector_root_layout,
					null);

			holder.textView = (TextView) convertView
					.findViewById(R.id.widget_selector);
			convertView.setTag(holder);
		}

		holder = (PopupViewHolder) convertView.getTag();

		// Reads the list directly rather than through getItem, so the position must be in range
		// and the list not null.
		SparseArray<String> widgetAttrArray = (SparseArray<String>) items.get(position);

		if (widgetAttrArray == null) {
			return convertView;
		}

		// 最后四位输入框后面的下箭头, 显示最后四位数
		convertView.setTag(R.layout.widget_selector_root_layout, widgetAttrArray);
		String text = widgetAttrArray.get(0);
		holder.textView.setText(text);
		return convertView;
	}

	
}
