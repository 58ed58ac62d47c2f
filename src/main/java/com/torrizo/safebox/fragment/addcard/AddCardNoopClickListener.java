/*
 * Click listener whose onClick does nothing; attaching it makes a view take taps without any
 * action.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class AddCardNoopClickListener implements View.OnClickListener {
    final AddCardFragment fragment;

    AddCardNoopClickListener(final AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public final void onClick(final View view) {
    }
}
