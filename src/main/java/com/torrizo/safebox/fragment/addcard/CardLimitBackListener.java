/*
 * Closes the card-limit screen by popping its fragment when back is clicked, without storing the
 * typed limit.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardLimitBackListener implements View.OnClickListener {
	final CardLimitFragment fragment;
	
	CardLimitBackListener(CardLimitFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		this.fragment.popFragment();
	}
}
