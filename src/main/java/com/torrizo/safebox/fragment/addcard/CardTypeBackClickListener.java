/*
 * Click handler that ignores which view was tapped and only calls popFragment on its
 * CardTypeFragment.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardTypeBackClickListener implements View.OnClickListener {
    final CardTypeFragment fragment;

    CardTypeBackClickListener(final CardTypeFragment cardTypeFragment) {
        fragment = cardTypeFragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.popFragment();
    }
}
