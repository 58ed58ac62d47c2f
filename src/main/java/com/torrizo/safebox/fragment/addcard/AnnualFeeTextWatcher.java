/*
 * Limits the annual-fee amount text in CardAnnulFreeFragment. Once the text reaches nine
 * characters it is cut back and the max-length tip appears in tipView, and a runnable posted 800
 * ms later clears the tip.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.R;

final class AnnualFeeTextWatcher implements TextWatcher
{
	final CardAnnulFreeFragment fragment;
	
	AnnualFeeTextWatcher(CardAnnulFreeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public final void afterTextChanged(Editable s)
	{
		String amount = s.toString().trim();
		final int len = amount.length();
		
		double amountValue = 0;
		
		try
		{
			amountValue = Double.parseDouble(amount);
		}
		catch(Exception e)
		{
			
		}
		
		// Nine or more characters are kept only when they parse to exactly 1E08. Text that won't
		// parse counts as 0, so it is cut to eight characters.
		if(len >= 9 && amountValue!=1E08)
		{
			// For example, "123456789" becomes "12345678", while "1000000000" (1E09) keeps nine
			// characters, "100000000". The call that delete triggers then sees 1E08 and leaves it.
			if(amountValue!=1E09)
			{
				s.delete(8, len);
				fragment.amountEdit.setSelection(8);
				
				fragment.tipView.setText(R.string.text_balance_max_length);
				fragment.tipView.postDelayed(new ClearAmountRunnable(this), 800);
			}
			else
			{
				s.delete(9, len);
				fragment.amountEdit.setSelection(9);
				
				fragment.tipView.setText(R.string.text_balance_max_length);
				fragment.tipView.postDelayed(new ClearAmountLongRunnable(this), 800);
			}
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
}
