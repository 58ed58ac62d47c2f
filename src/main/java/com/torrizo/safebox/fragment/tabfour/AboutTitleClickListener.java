/*
 * Listener set on the About title. It stores the page, but its onClick runs no code, so a tap
 * leaves the page as it is.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

/**
 * Taps on the About title do nothing.
 */
final class AboutTitleClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    AboutTitleClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
