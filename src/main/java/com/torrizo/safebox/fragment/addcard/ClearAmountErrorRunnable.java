/*
 * Clears the amount tip when run. AmountTextWatcher posts it 800 ms after cutting an amount to
 * eight characters.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearAmountErrorRunnable implements Runnable {
	final AmountTextWatcher watcher;

	ClearAmountErrorRunnable(AmountTextWatcher parent) {
		this.watcher = parent;
	}
	
	public final void run() {
		watcher.fragment.tipView.setText("");
	}
}
