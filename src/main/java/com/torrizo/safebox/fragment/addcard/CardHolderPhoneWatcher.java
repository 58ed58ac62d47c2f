/*
 * Limits the holder-name input to ten characters. When the trimmed text reaches eleven, it keeps
 * the first ten, moves the cursor to the end and shows a tip that is cleared 800 ms later.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.R;

final class CardHolderPhoneWatcher implements TextWatcher {
    final CardHolderFragment fragment;

    CardHolderPhoneWatcher(CardHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = s.toString().trim();
        if (phone.length() >= 11) {
            // Twelve typed characters become the first ten. setText runs this watcher again, and
            // it stops because ten is under eleven.
            fragment.holderNameInput.setText(phone.subSequence(0, 10).toString());
            fragment.holderNameInput.setSelection(10);
            fragment.tipView.setText(R.string.phone_input_tip);
            fragment.tipView.postDelayed(new ClearCardHolderErrorRunnable(this), 800L);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
