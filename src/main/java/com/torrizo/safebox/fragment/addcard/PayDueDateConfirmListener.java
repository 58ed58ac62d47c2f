/*
 * Validates the typed pay-due day, stores it on the card, publishes the card with event 4 and
 * closes the screen.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.util.AppUtils;

final class PayDueDateConfirmListener implements View.OnClickListener {
	final CardPayDueDateFragment fragment;

	PayDueDateConfirmListener(CardPayDueDateFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		String input = fragment.dayInput.getText().toString();
		if (AppUtils.isBlank(input)) {//如果是空字符串的话，就置为0
			fragment.cardInfo.setPayDueDay(0);
		} else {
			try {
				// Days from 0 to 28 are kept, for example 15. A value such as 29 or -1 shows a tip
				// and returns early, so the screen stays open. Text that is not a whole number is
				// swallowed by the catch: the old day is kept, but the card is still published and
				// the screen closed.
				int payDueDay = Integer.parseInt(input);
				if (payDueDay < 0 || payDueDay > 28) {
					fragment.labelText.setText(R.string.date_input_tips);
					fragment.labelText.postDelayed(new ClearDueDateErrorRunnable(this), 800L);
					return;
				}
				fragment.cardInfo.setPayDueDay(payDueDay);
			} catch (Exception ex) {}
		}
		//刷新fragment中数据
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardInfo", fragment.cardInfo);
		UserSession.getInstance().getDispatcher().onEvent(4, bundle, null);
		fragment.popFragment();
	}
}
