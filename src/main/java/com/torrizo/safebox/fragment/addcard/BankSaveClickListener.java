/*
 * Stores the bank choice in the card info when the user confirms, then dispatches event 4 with the
 * card info under "cardInfo" and pops the picker. The id comes from matchedSelectedId, so a
 * selected bank counts only while the latest filter still lists it.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.BankInfo;

import java.util.Map;

final class BankSaveClickListener
  implements View.OnClickListener
{
  final CardBankFragment fragment;
  
  BankSaveClickListener(CardBankFragment paramCardBankFragment)
  {
    this.fragment = paramCardBankFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Every space is removed from the typed name, e.g. "My Bank" becomes "MyBank". It is used only
    // when no bank id matched.
    String bankName = fragment.bankEdit.getText().toString().replaceAll(" ", "");
    fragment.cardInfo.setBankId(fragment.bankAdapter.getMatchedSelectedId());
    // A known bank takes its names from the bank map, otherwise the typed text is used
    if (fragment.cardInfo.getBankId() != 0)
    {
      Map bankMap = UserSession.getInstance().getItemMap();
      // If the map or its entry is missing, the card takes the new id but keeps the names it
      // already had.
      if (bankMap != null)
      {
        BankInfo bankInfo = (BankInfo)bankMap.get(fragment.cardInfo.getBankId());
        if (bankInfo != null)
        {
          fragment.cardInfo.setBankName(bankInfo.getName());
          fragment.cardInfo.setBankShortName(bankInfo.getShortName());
        }
      }
    }
    else
    {
      fragment.cardInfo.setBankName(bankName);
      fragment.cardInfo.setBankShortName(bankName);
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("cardInfo", fragment.cardInfo);
    UserSession.getInstance().getDispatcher().onEvent(4, bundle, null);
    fragment.popFragment();
  }
}
