/*
 * A click handler that only calls popFragment on the card-kind fragment it was built with.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardKindBackListener implements View.OnClickListener {
    final CardKindFragment fragment;

    CardKindBackListener(CardKindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popFragment();
    }
}
