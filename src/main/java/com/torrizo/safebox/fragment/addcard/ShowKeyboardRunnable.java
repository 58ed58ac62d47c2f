/*
 * Runnable that calls AppUtils.showKeyboard for the fragment's amountEdit field, passing the
 * fragment's current activity.
 */
package com.torrizo.safebox.fragment.addcard;

import com.torrizo.safebox.util.AppUtils;

final class ShowKeyboardRunnable implements Runnable
{
	final CardAnnulFreeFragment fragment;
	
	ShowKeyboardRunnable(CardAnnulFreeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public final void run()
	{
		AppUtils.showKeyboard(fragment.getActivity(), fragment.amountEdit);
	}
}
