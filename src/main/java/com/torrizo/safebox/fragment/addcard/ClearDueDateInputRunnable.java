/*
 * Clears the due-date label when run. PayDueDateTextWatcher posts it 800 ms after cutting input to
 * two characters.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearDueDateInputRunnable implements Runnable {
	final PayDueDateTextWatcher watcher;

	ClearDueDateInputRunnable(PayDueDateTextWatcher parent) {
		this.watcher = parent;
	}
	
	public final void run() {
		watcher.fragment.labelText.setText("");
	}
}
