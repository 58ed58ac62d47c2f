/*
 * Click handler for CardBalanceRemindFragment whose onClick does nothing, so a click here has no
 * effect.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class BalanceEmptyClickListener implements View.OnClickListener
{
	final CardBalanceRemindFragment fragment;
	
	BalanceEmptyClickListener(CardBalanceRemindFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onClick(View v)
	{
	}
}
