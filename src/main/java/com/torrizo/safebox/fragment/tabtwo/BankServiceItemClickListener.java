/*
 * Handles a tap on one row of the bank service list by reading that row's group from the adapter
 * and branching on the adapter's type. For the SMS type it opens a BankServiceSmsFragment with the
 * group's first content, the fragment's bank id and, when present, the card info and its last four
 * digits. For the phone type a single content opens a BankServiceTelFragment. Several contents
 * instead open a dialog listing their descriptions, whose selection goes to DialPhoneClickListener
 * and whose close button goes to DismissClickListener.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.model.bank.BankServiceContent;
import com.torrizo.safebox.data.model.bank.BankServiceGroup;
import com.torrizo.safebox.util.AppUtils;

import java.util.List;

/**
 * 点击某个Item
 * 
 */
final class BankServiceItemClickListener implements View.OnClickListener {
	final BankServiceFragment fragment;
	final BankServiceAdapter adapter;
	/**
	 * Row index fixed at construction; the group is looked up again on each click, so it comes
	 * from the adapter's current list.
	 */
	final int position;

	BankServiceItemClickListener(final BankServiceFragment f, final BankServiceAdapter adapter, int position) {
		this.fragment = f;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View item) {
		if (adapter == null) {
			return;
		}
		
		BankServiceGroup group = (BankServiceGroup) adapter.getItem(position);
		if (group == null) {
			return;
		}

		if (adapter.getType() == 1) { // 短信服务
			List<BankServiceContent> contents = group.getContents();
			// Only the first content is passed on, and an empty list makes the tap do nothing.
			if (contents.size() > 0) { // 进入短信服务发送
				BankServiceContent content = contents.get(0);
				BankServiceSmsFragment smsFragment = new BankServiceSmsFragment();
				Bundle smsData = new Bundle();
				smsData.putSerializable("bankservicecontent", content);
				smsData.putInt("bank_id", fragment.bankId);
				// Without card info the SMS fragment receives neither cardInfo nor
				// last_four_number.
				if (fragment.cardInfo != null) {
					smsData.putSerializable("cardInfo", fragment.cardInfo);
					
					// Starts as the whole card number, so a null number or one of four or fewer
					// characters is passed unchanged; a longer one is cut to its last four, e.g.
					// 6222001234 gives 1234.
					String lastFourNumber = fragment.cardInfo.getCardNumber();
					
					if (fragment.cardInfo.getCardNumber() != null && fragment.cardInfo.getCardNumber().length() > 4) {
						lastFourNumber = fragment.cardInfo.getCardNumber()
								.substring(fragment.cardInfo.getCardNumber().length() - 4,
										fragment.cardInfo.getCardNumber().length());
					}
					smsData.putString("last_four_number", lastFourNumber);
				}
				smsFragment.setArguments(smsData);
				fragment.addFragment(smsFragment);
				
			}
		} else if(adapter.getType() == 0){ // 电话服务
			final List<BankServiceContent> contents = group.getContents();
			// One content opens the call screen directly, two or more open a chooser, and a null
			// or empty list does nothing.
			if(contents != null && contents.size() == 1){
				BankServiceContent content = contents.get(0);
				BankServiceTelFragment telFragment = new BankServiceTelFragment();
				Bundle smsData = new Bundle();
				smsData.putSerializable("bankservicecontent", content);
				smsData.putInt("bank_id", fragment.bankId);
				telFragment.setArguments(smsData);
				fragment.addFragment(telFragment);
			}else if (contents != null && contents.size() > 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						fragment.getActivity());
				builder.setIcon(R.drawable.btn_navbar_phone_3);
				builder.setTitle("客户热线");

				// This local ArrayAdapter shadows the adapter field for the rest of the block.
				final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						fragment.getActivity(),
						R.layout.bankservicegroup_popuplist_item);
				// 添加
				for (int i = 0; i < contents.size(); i++) {
					BankServiceContent content = contents.get(i);
					// Null entries add no row to the dialog.
					if (content != null) {
						adapter.add(AppUtils.nullToEmpty(content.getDescription()));
					}

				}

				builder.setNegativeButton(R.string.dialog_close,
						new DismissClickListener(BankServiceItemClickListener.this));
				// The handler receives the same contents list and indexes it by the tapped dialog
				// row.
				builder.setAdapter(adapter, new DialPhoneClickListener(this,
						contents));

				AlertDialog alert = builder.create();
				alert.show();
				// The negative button is fetched only after show(), and is styled only if it is
				// not null.
				Button button = alert.getButton(Dialog.BUTTON_NEGATIVE);
				if (button != null) {
					button.setTextColor(fragment.getResources().getColor(
							R.color.blue_text));
					button.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment
							.getResources().getDimension(R.dimen.middle_text));
				}
			}
		}

	}
}
