package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of a contact dialog: only closes it (the account stays copied).
 */
final class AboutDialogCancelListener implements View.OnClickListener {

    final AboutFragment fragment;

    final Dialog dialog;

    AboutDialogCancelListener(AboutFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
