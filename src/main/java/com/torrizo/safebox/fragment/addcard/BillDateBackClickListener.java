/*
 * Click handler that closes the bill-day screen by popping CardBillDateFragment, without sending
 * the card info.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class BillDateBackClickListener
  implements View.OnClickListener
{
  final CardBillDateFragment fragment;
  
  BillDateBackClickListener(CardBillDateFragment paramCardBillDateFragment)
  {
    this.fragment = paramCardBillDateFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    fragment.popFragment();
  }
}
