/*
 * Click handler that only calls close() on the CardAnnulFreeFragment passed to its constructor.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class AnnulBackClickListener implements View.OnClickListener
{
	final CardAnnulFreeFragment fragment;
	
	AnnulBackClickListener(CardAnnulFreeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public final void onClick(View v)
	{
		fragment.close();
	}
}
