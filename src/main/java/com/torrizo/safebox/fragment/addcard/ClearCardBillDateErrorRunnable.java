/*
 * Empties the bill-date fragment's tip text when run; the input watcher posts it 800 ms after
 * showing a tip.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearCardBillDateErrorRunnable implements Runnable {
    final CardBillDateInputWatcher watcher;

    ClearCardBillDateErrorRunnable(CardBillDateInputWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.fragment.tipView.setText("");
    }
}
