/*
 * Keeps the pay-due day field to two characters. For example, 123 becomes 12, the cursor is placed
 * after it, and a tip is shown and cleared 800 ms later. The setText call runs onTextChanged
 * again, which then sees two characters and stops.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.R;

final class PayDueDateTextWatcher implements TextWatcher {
	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence cs, int start, int before,
			int count) {

	}

	public final void onTextChanged(CharSequence cs, int start, int before,
			int count) {
		String dueDay = cs.toString().trim();
		if (dueDay.length() >= 3) { //超过长度时，自动截取前2位
			fragment.dayInput.setText(dueDay.subSequence(0, 2).toString());
			fragment.dayInput.setSelection(2);
			fragment.labelText.setText(R.string.date_input_tips);
			fragment.labelText.postDelayed(new ClearDueDateInputRunnable(this), 800L);
		}
	}

	final CardPayDueDateFragment fragment;

	PayDueDateTextWatcher(CardPayDueDateFragment fragment) {
		this.fragment = fragment;
	}
}
