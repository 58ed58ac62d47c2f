/*
 * Posted 800 ms after a cut to nine characters, it clears the max-length tip from the fragment's
 * tipView.
 */
package com.torrizo.safebox.fragment.addcard;

final class ClearAmountLongRunnable implements Runnable
{
	final AnnualFeeTextWatcher watcher;
	
	ClearAmountLongRunnable(AnnualFeeTextWatcher watcher)
	{
		this.watcher = watcher;
	}
	
	public final void run()
	{
		watcher.fragment.tipView.setText("");
	}
}
