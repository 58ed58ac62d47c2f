/*
 * Runnable that asks AppUtils.showKeyboard to open the soft keyboard on the fragment's date input,
 * using the fragment's activity at the moment it runs.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class CardValidDateShowKeyboardTask implements Runnable {
    final CardVaildDateFragment fragment;

    CardValidDateShowKeyboardTask(final CardVaildDateFragment cardVaildDateFragment) {
        fragment = cardVaildDateFragment;
    }

    @Override
    public final void run() {
        AppUtils.showKeyboard(fragment.getActivity(), fragment.dateInput);
    }
}
