/*
 * Shows the soft keyboard for the limit input when run. As a Runnable, it can be posted to run
 * later on the UI thread.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class CardLimitKeyboardRunnable implements Runnable {
	final CardLimitFragment fragment;

	CardLimitKeyboardRunnable(CardLimitFragment parent) {
		this.fragment = parent;
	}
	
	public final void run() {
		AppUtils.showKeyboard(this.fragment.getActivity(), this.fragment.limitInput);
	}
}
