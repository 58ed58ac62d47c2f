/*
 * Click listener with an empty handler, so clicks on the view it is set on do nothing.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.view.View;

final class SmsEmptyClickListener implements View.OnClickListener {

	final BankServiceSmsFragment fragment;
	
	SmsEmptyClickListener(final BankServiceSmsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onClick(View v) {
		
	}
}
