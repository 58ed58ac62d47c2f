/*
 * Closes the dialog when clicked and does nothing else; the item-action listener it holds is never
 * read in onClick.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final CardInfoItemActionListener listener;

    CancelDialogListener(CardInfoItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
