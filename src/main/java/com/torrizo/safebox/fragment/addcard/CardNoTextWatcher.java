/*
 * Limits the card-number field to 30 digits and mirrors what is typed into the fragment's preview
 * text.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.R;
import com.torrizo.safebox.util.AppUtils;

final class CardNoTextWatcher implements TextWatcher {
	final CardNoFragment fragment;

	CardNoTextWatcher(CardNoFragment parent) {
		fragment = parent;
	}

	public final void afterTextChanged(Editable e) {
	}

	public final void beforeTextChanged(CharSequence cs, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence cs, int start, int before,
			int count) {
		String cardNo = cs.toString().replaceAll(" ", "");
		// Spaces are not counted. At 31 digits, the field is reset to the first 30, formatted by
		// AppUtils.formatCardNumber, and the cursor moves to the end. A tip is shown and cleared
		// 800 ms later. setText runs this watcher again, but that pass sees only 30 digits.
		if (cardNo.length() >= 31) {//超过30位时截断
			fragment.cardNoInput.setText(AppUtils.formatCardNumber(cardNo.subSequence(0, 30).toString()));
			fragment.cardNoInput.setSelection(AppUtils.formatCardNumber(cardNo.subSequence(0, 30).toString()).length());
			fragment.labelText.setText(R.string.card_no_too_long);
			fragment.labelText.postDelayed(new ClearCardNoErrorRunnable(this), 800L);
		}
		// The preview shows the field's formatted text, not the stripped digits.
		if(AppUtils.isBlank(cardNo)) {
			fragment.previewText.setText(cardNo);
		} else {
			fragment.previewText.setText(fragment.cardNoInput.getText().toString());
		}
	}
}
