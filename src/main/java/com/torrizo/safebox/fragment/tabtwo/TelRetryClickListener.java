package com.torrizo.safebox.fragment.tabtwo;

import android.view.View;

/**
 * Left title button of BankServiceTelFragment. It calls popFragment.
 */
final class TelRetryClickListener implements View.OnClickListener {
	final BankServiceTelFragment fragment;

	TelRetryClickListener(final BankServiceTelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.popFragment();
	}
}
