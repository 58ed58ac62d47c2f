/*
 * Save handler for the valid date editor. It removes slashes and surrounding spaces from the input
 * and accepts empty text, or four characters whose first two parse as a month from 1 to 12. A
 * valid value is stored, event 4 is sent and the editor closes; otherwise an error hint shows for
 * 800 ms.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;

final class CardValidDateSaveClickListener implements View.OnClickListener {
    final CardVaildDateFragment fragment;

    CardValidDateSaveClickListener(final CardVaildDateFragment cardVaildDateFragment) {
        fragment = cardVaildDateFragment;
    }

    @Override
    public final void onClick(final View view) {
        // Example: 12/25 becomes 1225, and that slash-free form is what gets stored.
        final String trim = fragment.dateInput.getText().toString().replaceAll("/", "").trim();
        boolean valid;
        if (trim.length() == 0) {
            // Empty input is valid and stores an empty date.
            valid = true;
        }
        else if (trim.length() != 4) {
            valid = false;
        }
        else {
            try {
                final int month = Integer.parseInt(trim.subSequence(0, 2).toString());
                // The year part is parsed only so that a non-number fails; any value that parses
                // passes.
                Integer.parseInt(trim.subSequence(2, 4).toString());
                // Examples: 1325 fails on month 13, 0099 fails on month 0, and 1299 passes.
                valid = month > 0 && month <= 12;
            }
            catch (Exception ex) {
                valid = false;
            }
        }
        if (valid) {
            fragment.cardInfo.setValidDate(trim);

            final Bundle mData = new Bundle();
            mData.putSerializable("cardInfo", fragment.cardInfo);
            UserSession.getInstance().getDispatcher().onEvent(4, mData, null);
            
            fragment.popFragment();
        }
        else {
            fragment.hintText.setText(R.string.card_valid_date_error);
            fragment.hintText.postDelayed(new CardValidDateErrorResetTask(this), 800L);
        }
    }
}
