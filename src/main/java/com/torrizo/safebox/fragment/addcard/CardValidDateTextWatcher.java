/*
 * Watches the valid date input and caps its length. When the text without slashes reaches five
 * characters, it is cut back to the first four and the cursor moves to the end. A too-long hint
 * then shows until CardValidDateClearTask clears it 800 ms later.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;
import com.torrizo.safebox.R;

final class CardValidDateTextWatcher implements TextWatcher {
    final CardVaildDateFragment fragment;

    CardValidDateTextWatcher(final CardVaildDateFragment cardVaildDateFragment) {
        fragment = cardVaildDateFragment;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final String trim = charSequence.toString().replaceAll("/", "").trim();
        // Example: typing 12/255 gives 12255, which is reset to 1225; the reset also drops any
        // slashes in the field.
        if (trim.length() >= 5) {
            // setText fires onTextChanged again, but the four-character text is under the limit,
            // so the call does not repeat.
            fragment.dateInput.setText(trim.substring(0, 4));
            // Position 4 is always in range because the new text has exactly four characters.
            fragment.dateInput.setSelection(4);
            fragment.hintText.setText(R.string.card_valid_date_too_long);
            fragment.hintText.postDelayed(new CardValidDateClearTask(this), 800L);
        }
    }
}
