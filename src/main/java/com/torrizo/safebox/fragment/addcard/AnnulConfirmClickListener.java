/*
 * Reads the fragment's amount field as an integer and stores it on the fragment's cardInfo. It
 * then dispatches event 4 with that card in a Bundle under "cardInfo" and closes the fragment.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.core.UserSession;

final class AnnulConfirmClickListener implements View.OnClickListener
{
	final CardAnnulFreeFragment fragment;
	
	AnnulConfirmClickListener(CardAnnulFreeFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onClick(View v)
	{
		String amount = fragment.amountEdit.getText().toString();
		
		// Text that isn't a plain integer, such as an empty field or "12.5", leaves the amount at
		// 0.
		int amountValue = 0;
		
		try
		{
			amountValue = Integer.parseInt(amount);
		}
		catch(Exception e)
		{
			
		}
		
		fragment.cardInfo.setAnnulFreeAmount(amountValue);
		
		Bundle args = new Bundle();
		args.putSerializable("cardInfo", fragment.cardInfo);
		
		UserSession.getInstance().getDispatcher().onEvent(4, args, null);

		fragment.close();
	}
}
