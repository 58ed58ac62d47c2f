/*
 * Click handler that closes the bank picker by calling popFragment, without changing the card info
 * or sending any event.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class BankBackClickListener
  implements View.OnClickListener
{
  final CardBankFragment fragment;
  
  BankBackClickListener(CardBankFragment paramCardBankFragment)
  {
    this.fragment = paramCardBankFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    fragment.popFragment();
  }
}
