package com.torrizo.safebox.fragment.addcard;

import android.view.View;

/**
 * Leaves the due-date page without changing the card.
 */
final class PayDueDateSaveListener implements View.OnClickListener {
	final CardPayDueDateFragment fragment;

	PayDueDateSaveListener(CardPayDueDateFragment fragment) {
		this.fragment = fragment;
	}
	public final void onClick(View v) {
		fragment.popFragment();
	}
}
