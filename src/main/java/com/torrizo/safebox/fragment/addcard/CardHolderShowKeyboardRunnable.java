/*
 * A Runnable that, when run, asks AppUtils to show the soft keyboard for the card-holder
 * fragment's name input.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class CardHolderShowKeyboardRunnable implements Runnable {
    final CardHolderFragment fragment;

    CardHolderShowKeyboardRunnable(CardHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppUtils.showKeyboard(fragment.getActivity(), fragment.holderNameInput);
    }
}
