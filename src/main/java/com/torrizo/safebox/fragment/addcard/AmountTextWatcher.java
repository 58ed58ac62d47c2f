/*
 * Caps the card-limit field as the user types. Text of nine or more characters is cut back and a
 * tip is shown in the fragment's tip view. A posted runnable clears the tip 800 ms later.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.R;

final class AmountTextWatcher implements TextWatcher {
	final CardLimitFragment fragment;

	AmountTextWatcher(CardLimitFragment parent) {
		this.fragment = parent;
	}

	public final void afterTextChanged(Editable e) {
		String amount = e.toString().trim();
		double number = 0;
		try {
			number = Double.parseDouble(amount);
		}
		catch (Exception ex) {}

		// Only the values 1E08 and 1E09 may be nine characters or longer. Any other such text is
		// cut to eight characters, including text that fails to parse and stays 0; for example,
		// 123456789 becomes 12345678. The value 1E09 (1000000000) is cut to nine characters
		// instead, giving 100000000.
		if (amount.length() >= 9 && number != 1E08)
			if (number != 1E09)
			{
				e.delete(8, amount.length());
				fragment.limitInput.setSelection(8);
				fragment.tipView.setText(R.string.card_limit_over);
				fragment.tipView.postDelayed(new ClearAmountErrorRunnable(this), 800L);
			}
			else
			{
				e.delete(9, amount.length());
				fragment.limitInput.setSelection(9);
				fragment.tipView.setText(R.string.card_limit_over);
				fragment.tipView.postDelayed(new ClearAmountOverRunnable(this), 800L);
			}
	}

	public final void beforeTextChanged(CharSequence cs, int start, int before,
			int count) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
