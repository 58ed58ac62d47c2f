/*
 * Holds a bill-date fragment, but its onClick body is empty, so a click does nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardBillDateClickListener implements View.OnClickListener {
    final CardBillDateFragment fragment;

    CardBillDateClickListener(CardBillDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
