package com.torrizo.safebox.fragment.addcard;

import android.view.View;

/**
 * Leaves the limit page without changing the card.
 */
final class CardLimitSaveListener implements View.OnClickListener {
	final CardLimitFragment fragment;
	
	CardLimitSaveListener(CardLimitFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View arg0) {
		this.fragment.popFragment();
	}
}
