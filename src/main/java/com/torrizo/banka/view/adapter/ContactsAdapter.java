package com.torrizo.banka.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.banka.R;
import com.torrizo.banka.data.Contacts;

/** 联系人号码列表，点一个号码回调监听器 */
public class ContactsAdapter extends BaseAdapter {

	private final Context mContext;
	private final Contacts mContacts;
	private OnDialogListViewClickListener mListener;

	public ContactsAdapter(Context context, Contacts contacts) {
		mContext = context;
		mContacts = contacts;
	}

	public void setOnDialogListViewClickListener(OnDialogListViewClickListener listener) {
		mListener = listener;
	}

	@Override
	public int getCount() {
		return mContacts.getNumbers() == null ? 0 : mContacts.getNumbers().size();
	}

	@Override
	public Object getItem(int position) {
		return mContacts.getNumbers().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.number_item, parent, false);
		}
		final String number = (String) getItem(position);
		((TextView) convertView.findViewById(R.id.TextView_Name)).setText(mContacts.getDisplayName());
		((TextView) convertView.findViewById(R.id.TextView_Number)).setText(number);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onDialogListViewClick(number);
				}
			}
		});
		return convertView;
	}

	public static interface OnDialogListViewClickListener {
		void onDialogListViewClick(String number);
	}
}
