/*
 * A click handler that shows the card-info fragment's moreDialog, which must exist before the
 * first click.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardInfoShowDialogListener implements View.OnClickListener {
    final CardInfoFragment fragment;

    CardInfoShowDialogListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moreDialog.show();
    }
}
