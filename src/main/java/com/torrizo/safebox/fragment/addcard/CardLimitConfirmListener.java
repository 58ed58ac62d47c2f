/*
 * Stores the typed card limit, publishes the card with event 4 and closes the screen. If the limit
 * is too high, it shows an over-limit tip and stays open.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;

final class CardLimitConfirmListener implements View.OnClickListener {
	final CardLimitFragment fragment;
	
	CardLimitConfirmListener(CardLimitFragment parent) {
		this.fragment = parent;
	}

	public final void onClick(View v) {
		String amount = this.fragment.limitInput.getText().toString();
		// Text that does not parse leaves the limit at 0. Only amounts above 100000000 are
		// refused, so 100000000 itself is accepted. The refusal tip is cleared 800 ms later.
		double number = 0;
		try {
			number = Double.parseDouble(amount);
		} catch(Exception ex) {}
		if(number > 100000000) {
			fragment.tipView.setText(R.string.card_limit_over);
			fragment.tipView.postDelayed(new ClearLimitErrorRunnable(this), 800L);
		} else {
			fragment.cardInfo.setLimit(number);
			Bundle bundle = new Bundle();
			bundle.putSerializable("cardInfo", fragment.cardInfo);
			UserSession.getInstance().getDispatcher().onEvent(4, bundle, null);
			fragment.popFragment();
		}
	}
}
