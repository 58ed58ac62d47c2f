/*
 * Clears the card-number label when run. CardNoTextWatcher posts it 800 ms after showing its
 * too-long message.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearCardNoErrorRunnable implements Runnable {
	final CardNoTextWatcher watcher;

	ClearCardNoErrorRunnable(CardNoTextWatcher parent) {
		this.watcher = parent;
	}
	
	public final void run() {
		watcher.fragment.labelText.setText("");
	}
}
