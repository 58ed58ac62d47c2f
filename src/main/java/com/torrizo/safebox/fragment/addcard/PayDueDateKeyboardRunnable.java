/*
 * Shows the soft keyboard for the day input when run. As a Runnable, it can be posted to run later
 * on the UI thread.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class PayDueDateKeyboardRunnable implements Runnable {
	final CardPayDueDateFragment fragment;
	
	PayDueDateKeyboardRunnable(CardPayDueDateFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void run() {
		AppUtils.showKeyboard(fragment.getActivity(), fragment.dayInput);
	}
}
