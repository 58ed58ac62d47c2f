/*
 * Holds the child views of one bank service row, so BankServiceAdapter.getView can rebind a
 * recycled row without looking them up again.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.widget.ImageView;
import android.widget.TextView;

final class BankServiceViewHolder {
	final BankServiceAdapter adapter;
	TextView nameText;
	TextView phoneText;
	public ImageView topLine;  //横线
	public ImageView bottomLine; //横线
	ImageView icon;  //图标，电话或短信
	public ImageView middleLine; //横线
	
	BankServiceViewHolder(final BankServiceAdapter adapter){
		this.adapter = adapter;
	}
}
