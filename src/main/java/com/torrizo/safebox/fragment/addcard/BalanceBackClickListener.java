/*
 * Click handler that only calls close() on the CardBalanceRemindFragment given to its constructor.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class BalanceBackClickListener implements View.OnClickListener
{
	final CardBalanceRemindFragment fragment;
	
	BalanceBackClickListener(CardBalanceRemindFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public final void onClick(View v)
	{
		fragment.close();
	}
}
