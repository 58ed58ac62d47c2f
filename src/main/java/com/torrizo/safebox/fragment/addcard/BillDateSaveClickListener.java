/*
 * Checks the typed bill day and, when it is accepted, sends the card info as event 4 and pops the
 * screen. Blank text stores day 0. A number from 0 to 28 is stored. Any other number shows an
 * error tip that clears after 800 ms and keeps the screen open without saving.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.util.AppUtils;

final class BillDateSaveClickListener
  implements View.OnClickListener
{
  final CardBillDateFragment fragment;
  
  BillDateSaveClickListener(CardBillDateFragment paramCardBillDateFragment)
  {
    this.fragment = paramCardBillDateFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    String dayText = fragment.dayEdit.getText().toString();
    if (AppUtils.isBlank(dayText))
    {
      fragment.cardInfo.setBillDay(0);
    }
    else
    {
      try
      {
        int i = Integer.parseInt(dayText);
        // Out-of-range days show a message for a moment and are not saved
        if ((i < 0) || (i > 28))
        {
          fragment.tipView.setText(R.string.card_bill_day_error);
          fragment.tipView.postDelayed(new BillDateClearRunnable(this), 800L);
          return;
        }
        fragment.cardInfo.setBillDay(i);
      }
      catch (Exception localException) {}
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("cardInfo", fragment.cardInfo);
    UserSession.getInstance().getDispatcher().onEvent(4, bundle, null);
    fragment.popFragment();
  }
}
