/*
 * Holds the card-kind fragment, but its onClick body is empty, so clicks do nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardKindEmptyClickListener implements View.OnClickListener {
    final CardKindFragment fragment;

    CardKindEmptyClickListener(CardKindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
