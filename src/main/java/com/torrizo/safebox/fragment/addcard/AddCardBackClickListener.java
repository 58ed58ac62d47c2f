/*
 * Click handler that ignores which view was tapped and only calls popFragment on the
 * AddCardFragment it was built with.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class AddCardBackClickListener implements View.OnClickListener {
    final AddCardFragment fragment;

    AddCardBackClickListener(final AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.popFragment();
    }
}
