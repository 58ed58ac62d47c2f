/*
 * Click handler that ignores which view was tapped and only calls popFragment on its
 * CardVaildDateFragment, leaving the stored date unchanged.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardValidDateBackClickListener implements View.OnClickListener {
    final CardVaildDateFragment fragment;

    CardValidDateBackClickListener(final CardVaildDateFragment cardVaildDateFragment) {
        fragment = cardVaildDateFragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.popFragment();
    }
}
