/*
 * Empty click handler that BankServiceTelFragment sets on its title area, so taps there do
 * nothing.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.view.View;

final class TelEmptyClickListener implements View.OnClickListener {

	final BankServiceTelFragment fragment;
	
	TelEmptyClickListener(final BankServiceTelFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onClick(View v) {
		
	}
}
