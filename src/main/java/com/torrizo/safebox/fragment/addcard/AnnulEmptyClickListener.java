/*
 * Click handler for CardAnnulFreeFragment whose onClick does nothing and never reads the stored
 * fragment.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class AnnulEmptyClickListener implements View.OnClickListener
{
	final CardAnnulFreeFragment fragment;
	
	AnnulEmptyClickListener(CardAnnulFreeFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onClick(View v)
	{
	}
}
