/*
 * Click listener whose onClick does nothing; attaching it makes a view take taps without any
 * action.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardTypeNoopClickListener implements View.OnClickListener {
    final CardTypeFragment fragment;

    CardTypeNoopClickListener(final CardTypeFragment cardTypeFragment) {
        fragment = cardTypeFragment;
    }

    @Override
    public final void onClick(final View view) {
    }
}
