/*
 * Clears the fragment's tipView text. The watcher posts it 800 ms after cutting the amount to
 * eight characters.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearAmountRunnable implements Runnable
{
	final AnnualFeeTextWatcher watcher;
	
	ClearAmountRunnable(AnnualFeeTextWatcher watcher)
	{
		this.watcher = watcher;
	}
	
	public final void run()
	{
		watcher.fragment.tipView.setText("");
	}
}
