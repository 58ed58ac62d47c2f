/*
 * Back control for the phone service fragment: a click calls its popFragment and does nothing
 * else.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.view.View;

final class TelBackClickListener implements View.OnClickListener {
	final BankServiceTelFragment fragment;

	TelBackClickListener(final BankServiceTelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.popFragment();
	}
}
