/*
 * Delayed task posted by CardValidDateSaveClickListener that empties the hint text 800 ms after an
 * invalid date message is shown.
 */
package com.torrizo.safebox.fragment.addcard;

final class CardValidDateErrorResetTask implements Runnable {
    final CardValidDateSaveClickListener listener;

    CardValidDateErrorResetTask(final CardValidDateSaveClickListener cardValidDateSaveClickListener) {
        this.listener = cardValidDateSaveClickListener;
    }

    @Override
    public final void run() {
        listener.fragment.hintText.setText("");
    }
}
