/*
 * A dialog button handler that only dismisses its dialog; the card-info fragment it holds is never
 * read in onClick.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final CardInfoFragment fragment;

    DismissDialogListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
