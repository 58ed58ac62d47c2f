/*
 * Clears the due-date label when run. PayDueDateConfirmListener posts it 800 ms after rejecting a
 * day.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearDueDateErrorRunnable implements Runnable {
	final PayDueDateConfirmListener listener;

	ClearDueDateErrorRunnable(PayDueDateConfirmListener parent) {
		listener = parent;
	}
	
	public final void run() {
		listener.fragment.labelText.setText("");
	}
}
