/*
 * Handles a pick in the phone chooser dialog. It closes the dialog, takes the content at the
 * chosen position and opens the dialer with its phone number, using only the first number when
 * several are comma-separated. If the dialer cannot be started, a toast is shown instead.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torrizo.safebox.data.model.bank.BankServiceContent;
import com.torrizo.safebox.util.AppUtils;

import java.util.List;

/**
 * 选择某个电话拨打
 * 
 */
final class DialPhoneClickListener implements
		android.content.DialogInterface.OnClickListener {

	final BankServiceItemClickListener parent;
	/**
	 * The contents list from BankServiceItemClickListener, indexed directly by the dialog position
	 * which.
	 */
	final List phones;
	
	DialPhoneClickListener(final BankServiceItemClickListener p, final List phones){
		this.parent = p;
		this.phones = phones;
	}

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				BankServiceContent content = (BankServiceContent) phones
						.get(which);
				String phoneNumber = content.getPhone();
				// Null or blank numbers end the click after the dialog is closed.
				if (phoneNumber == null || AppUtils.isBlank(phoneNumber)) {
					return;
				}
				String[] _phones = null;
				if (phoneNumber.indexOf(",") == -1) { // 只有一个电话号码
					try {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						// Writes # as %23 so it stays part of the number in the tel: URI; e.g.
						// *21# becomes tel:*21%23.
						intent.setData(Uri.parse("tel:"
								+ phoneNumber.replaceAll("#", "%23")));
						parent.fragment.getActivity().startActivity(intent);
					} catch (Exception e) {
						AppUtils.showToastText(parent.fragment.getActivity(),
								false, "你的手机无法拨打电话");
					}
				} else { // 如果有多个号码，只取第一个号码
					_phones = phoneNumber.split(",");
					if (_phones != null && _phones.length > 0) {
						dialog.dismiss();
						phoneNumber = _phones[0];
						try {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:"
									+ phoneNumber.replaceAll("#", "%23")));
							parent.fragment.getActivity().startActivity(intent);
						} catch (Exception e) {
							AppUtils.showToastText(parent.fragment.getActivity(),
									false, "你的手机无法拨打电话");
						}

					}
				}
			}

}
