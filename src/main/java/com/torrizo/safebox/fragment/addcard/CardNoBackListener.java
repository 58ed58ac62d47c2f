/*
 * Closes the card-number screen by popping its fragment when back is clicked, leaving the card
 * unchanged.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardNoBackListener implements View.OnClickListener {
	final CardNoFragment fragment;

	CardNoBackListener(CardNoFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		this.fragment.popFragment();
	}
}
