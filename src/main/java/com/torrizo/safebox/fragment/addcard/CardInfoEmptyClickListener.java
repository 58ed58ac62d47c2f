/*
 * Holds the card-info fragment, but its onClick body is empty, so clicks do nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardInfoEmptyClickListener implements View.OnClickListener {
    final CardInfoFragment fragment;

    CardInfoEmptyClickListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
