/*
 * Clears the amount tip when run. AmountTextWatcher posts it 800 ms after cutting a 1E09 amount to
 * nine characters.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearAmountOverRunnable implements Runnable {
	final AmountTextWatcher watcher;

	ClearAmountOverRunnable(AmountTextWatcher parent) {
		this.watcher = parent;
	}
	
	public final void run() {
		watcher.fragment.tipView.setText("");
	}
}
