/*
 * Click listener whose onClick does nothing; attaching it makes a view in the date editor take
 * taps without any action.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardValidDateNoopClickListener implements View.OnClickListener {
    final CardVaildDateFragment fragment;

    CardValidDateNoopClickListener(final CardVaildDateFragment cardVaildDateFragment) {
        fragment = cardVaildDateFragment;
    }

    @Override
    public final void onClick(final View view) {
    }
}
