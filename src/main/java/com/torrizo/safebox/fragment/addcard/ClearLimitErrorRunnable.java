/*
 * Clears the limit tip when run. CardLimitConfirmListener posts it 800 ms after refusing an amount
 * above 100000000.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearLimitErrorRunnable implements Runnable {
	final CardLimitConfirmListener listener;

	ClearLimitErrorRunnable(CardLimitConfirmListener parent) {
		this.listener = parent;
	}
	
	public final void run() {
		listener.fragment.tipView.setText("");
	}
}
