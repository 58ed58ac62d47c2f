/*
 * Handles a tap on a bank row. It marks the row selected, copies that bank's id, name and short
 * name into the fragment's card info, dispatches event 4 with the card info under "cardInfo", and
 * pops the picker. The position is read from the filtered list, so it matches the row the user
 * tapped.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.BankInfo;

final class BankItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CardBankFragment fragment;
  
  BankItemClickListener(CardBankFragment paramCardBankFragment)
  {
    this.fragment = paramCardBankFragment;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    fragment.bankAdapter.selectPosition(paramInt);
    BankInfo bankInfo = (BankInfo)fragment.bankAdapter.getItem(paramInt);
    // If no bank is at that position, nothing is sent and the picker stays open with its selection
    // set to 0.
    if (bankInfo != null)
    {
      fragment.cardInfo.setBankId(bankInfo.getId());
      fragment.cardInfo.setBankName(bankInfo.getName());
      fragment.cardInfo.setBankShortName(bankInfo.getShortName());
      Bundle bundle = new Bundle();
      bundle.putSerializable("cardInfo", fragment.cardInfo);
      UserSession.getInstance().getDispatcher().onEvent(4, bundle, null);
      fragment.popFragment();
    }
  }
}
