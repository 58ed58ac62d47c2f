/*
 * A click handler that only calls popFragment on the card-holder fragment it was built with.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardHolderBackListener implements View.OnClickListener {
    final CardHolderFragment fragment;

    CardHolderBackListener(CardHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popFragment();
    }
}
