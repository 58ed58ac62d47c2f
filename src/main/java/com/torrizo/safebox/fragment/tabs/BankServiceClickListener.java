/*
 * Click listener built with a TabTwoBankServiceFragment; it keeps that reference but takes no
 * action on any click.
 */
package com.torrizo.safebox.fragment.tabs;

import android.view.View;

final class BankServiceClickListener implements View.OnClickListener {
    final TabTwoBankServiceFragment fragment;

    BankServiceClickListener(TabTwoBankServiceFragment tabtwofragment) {
        fragment = tabtwofragment;
    }

    @Override
    public final void onClick(View view) {
        // do nothing
    }
}
