/*
 * Feeds a list of BankServiceGroup entries into a list view, one row per group showing its name
 * and phone. The icon on each row is chosen by the adapter's type. Rows are inflated once and
 * reused through a BankServiceViewHolder kept in the view's tag, so later calls only rebind the
 * text, icon and divider visibility. BankServiceItemClickListener reads the same type back through
 * getType to decide what a tap opens.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.model.bank.BankServiceGroup;

import java.util.List;

/**
 * 适配器显示银行服务
 * 
 */
final class BankServiceAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements getView casts to BankServiceGroup, so it must hold only those; a
	 * null list is treated as empty.
	 */
	private List items;
	final BankServiceFragment fragment;

	public BankServiceAdapter(final BankServiceFragment fragment,
			Context context, List items, int type) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	@Override
	public final int getCount() {
		// A null list counts as zero rows rather than failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Positions past the end give null instead of throwing, and both getView and the click
		// listener stop on null.
		if (items != null && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and searched for its child views; a recycled convertView
		// already carries its holder in its tag from an earlier call.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.bankservicecontent_item,
					null);

			BankServiceViewHolder holder = new BankServiceViewHolder(
					BankServiceAdapter.this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.bankservicecontent_item_name);
			holder.phoneText = (TextView) convertView
					.findViewById(R.id.bankservicecontent_item_phone);
			holder.topLine = (ImageView) convertView
					.findViewById(R.id.bankservicecontent_layout_topline);
			holder.bottomLine = (ImageView) convertView
					.findViewById(R.id.bankservicecontent_layout_bottomline);
			holder.middleLine = (ImageView) convertView
					.findViewById(R.id.bankservicecontent_layout_middleline);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.bankservicecontent_item_icon);

			convertView.setTag(holder);
		}

		// Fresh and recycled rows are both read back from the tag, so the setTag above must run
		// before this line.
		BankServiceViewHolder holder = (BankServiceViewHolder) convertView
				.getTag();
		BankServiceGroup group = (BankServiceGroup) getItem(position);
		// With no group the row is returned as it stands, so a recycled view keeps whatever it
		// showed before.
		if (group == null) {
			return convertView;
		}

		holder.nameText.setText(group.getName());
		holder.phoneText.setText(group.getPhone());

		if (type == 0) { // 电话服务
			holder.icon.setBackgroundResource(R.drawable.icon_phone);
		} else if (type == 1) { // 短信服务
			holder.icon.setBackgroundResource(R.drawable.icon_sms);
		}

		// Divider lines depend on position: the first row shows top and middle, the last row only
		// bottom, and the others only middle. With a single row, position 0 is both first and
		// last, and the first branch wins. With 3 rows, row 1 shows only the middle line.
		if (position == 0) {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
			holder.middleLine.setVisibility(View.VISIBLE);
		} else if (position == (getCount() - 1)) {
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.middleLine.setVisibility(View.GONE);
		} else {
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
			holder.middleLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Fixed per adapter: 0 and 1 pick an icon in getView, and any other value sets no icon.
	 */
	private int type = 0;

}
