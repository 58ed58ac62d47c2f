/*
 * A click handler that only calls popFragment on the card-info fragment it was built with.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardInfoBackListener implements View.OnClickListener {
    final CardInfoFragment fragment;

    CardInfoBackListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popFragment();
    }
}
