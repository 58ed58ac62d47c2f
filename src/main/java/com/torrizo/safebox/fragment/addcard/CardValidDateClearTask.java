/*
 * Delayed task posted by CardValidDateTextWatcher that empties the fragment's hint text, ending
 * the too-long message.
 */
package com.torrizo.safebox.fragment.addcard;

final class CardValidDateClearTask implements Runnable {
    final CardValidDateTextWatcher watcher;

    CardValidDateClearTask(final CardValidDateTextWatcher cardValidDateTextWatcher) {
        this.watcher = cardValidDateTextWatcher;
    }

    @Override
    public final void run() {
        watcher.fragment.hintText.setText("");
    }
}
