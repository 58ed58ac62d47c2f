/*
 * Empties the card-holder fragment's tip text when run; the watcher posts it 800 ms after showing
 * a tip.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearCardHolderErrorRunnable implements Runnable {
    final CardHolderPhoneWatcher watcher;

    ClearCardHolderErrorRunnable(CardHolderPhoneWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.fragment.tipView.setText("");
    }
}
