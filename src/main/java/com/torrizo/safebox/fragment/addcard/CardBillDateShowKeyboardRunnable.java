/*
 * A Runnable that, when run, asks AppUtils to show the soft keyboard for the bill-date fragment's
 * day field.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class CardBillDateShowKeyboardRunnable implements Runnable {
    final CardBillDateFragment fragment;

    CardBillDateShowKeyboardRunnable(CardBillDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppUtils.showKeyboard(fragment.getActivity(), fragment.dayEdit);
    }
}
