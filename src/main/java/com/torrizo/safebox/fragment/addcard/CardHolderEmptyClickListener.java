/*
 * Holds the card-holder fragment, but its onClick body is empty, so a click does nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardHolderEmptyClickListener implements View.OnClickListener {
    final CardHolderFragment fragment;

    CardHolderEmptyClickListener(CardHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
