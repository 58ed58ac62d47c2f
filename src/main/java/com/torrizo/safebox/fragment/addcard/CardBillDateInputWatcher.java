/*
 * Limits the bill-day field to two characters. When the trimmed text reaches three, it keeps the
 * first two, moves the cursor to the end and shows a tip that is cleared 800 ms later.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.R;

final class CardBillDateInputWatcher implements TextWatcher {
    final CardBillDateFragment fragment;

    CardBillDateInputWatcher(CardBillDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String bill = s.toString().trim();
        if (bill.length() >= 3) {
            // Typing "123" leaves "12". setText runs this watcher again, and it stops there
            // because two characters pass the check.
            fragment.dayEdit.setText(bill.subSequence(0, 2).toString());
            fragment.dayEdit.setSelection(2);
            fragment.tipView.setText(R.string.date_input_tip);
            fragment.tipView.postDelayed(new ClearCardBillDateErrorRunnable(this), 800L);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
