package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

/**
 * Title back icon of the About page: leaves the page.
 */
final class AboutBackClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    AboutBackClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.popFragment();
    }
}
