/*
 * Shows the soft keyboard for the remark input when run. As a Runnable, it can be posted to run
 * later on the UI thread.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class RemarkKeyboardRunnable implements Runnable {
	final CardRemarkFragment fragment;

	RemarkKeyboardRunnable(CardRemarkFragment cardremarkfragment) {
		this.fragment = cardremarkfragment;
	}

	public final void run() {
		AppUtils.showKeyboard(this.fragment.getActivity(), this.fragment.remarkInput);
	}
}
