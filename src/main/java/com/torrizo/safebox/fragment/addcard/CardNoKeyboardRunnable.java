/*
 * Shows the soft keyboard for the card-number input when run. As a Runnable, it can be posted to
 * the UI thread.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class CardNoKeyboardRunnable implements Runnable {
	final CardNoFragment fragment;

	CardNoKeyboardRunnable(CardNoFragment cardnofragment) {
		this.fragment = cardnofragment;
	}

	public final void run() {
		AppUtils.showKeyboard(this.fragment.getActivity(), this.fragment.cardNoInput);
	}
}
