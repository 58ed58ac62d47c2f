package com.torrizo.banka.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.torrizo.banka.R;
import com.torrizo.banka.data.Contacts;
import com.torrizo.banka.view.adapter.ContactsAdapter;

/** 联系人有多个号码时让用户选一个 */
public class CustomDialog extends Dialog {

	private final ContactsAdapter mAdapter;

	public CustomDialog(Activity activity, Contacts contacts) {
		super(activity, R.style.Activity_Dialog);
		setContentView(R.layout.custom_dialog);
		setTitle(contacts.getDisplayName());
		mAdapter = new ContactsAdapter(activity, contacts);
		((ListView) findViewById(R.id.ListView_Numbers)).setAdapter(mAdapter);
	}

	public ContactsAdapter getAdapter() {
		return mAdapter;
	}
}
