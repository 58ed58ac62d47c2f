/*
 * Back control for the SMS fragment: a click calls its popFragment and does nothing else.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.view.View;

final class SmsBackClickListener implements View.OnClickListener {
	final BankServiceSmsFragment fragment;

	SmsBackClickListener(final BankServiceSmsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.popFragment();
	}
}
