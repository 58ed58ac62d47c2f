/*
 * Back control for the bank service fragment: a click calls its popFragment and does nothing else.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.view.View;

final class ServiceBackClickListener implements View.OnClickListener {
	final BankServiceFragment fragment;

	ServiceBackClickListener(final BankServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.popFragment();

	}
}
