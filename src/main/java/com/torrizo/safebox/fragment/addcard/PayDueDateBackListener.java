/*
 * Pops the due-date screen when back is clicked, leaving the card's pay-due day as it was.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class PayDueDateBackListener implements View.OnClickListener {
	final CardPayDueDateFragment fragment;

	PayDueDateBackListener(CardPayDueDateFragment fragment) {
		this.fragment = fragment;
	}
	public final void onClick(View v) {
		fragment.popFragment();
	}
}
