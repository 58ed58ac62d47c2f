/*
 * Handles a tap on a balance-reminder row. It marks the row selected in the fragment's adapter,
 * copies the row's OpenStatus label into cardInfo, dispatches event 4 with the card under
 * "cardInfo" and closes the fragment.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.OpenStatus;

final class BalanceItemClickListener implements AdapterView.OnItemClickListener
{
	final CardBalanceRemindFragment fragment;
	
	BalanceItemClickListener(CardBalanceRemindFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		fragment.remindAdapter.selectPosition(position);
		
		OpenStatus status = (OpenStatus) fragment.remindAdapter.getItem(position);
		// getItem returns null past the end of the list. In that case the highlighted row still
		// changes, but nothing is saved and the fragment stays open.
		if(status != null)
		{
			fragment.cardInfo.setBalanceRemind(status.getLabel());
			
			Bundle args = new Bundle();
			args.putSerializable("cardInfo", fragment.cardInfo);
			
			UserSession.getInstance().getDispatcher().onEvent(4, args, null);

			fragment.close();
		}
	}
}
