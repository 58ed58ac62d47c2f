/*
 * Click handler with an empty body; setting it on a view makes clicks there do nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class BankNoopClickListener
  implements View.OnClickListener
{
  final CardBankFragment fragment;
  
  BankNoopClickListener(CardBankFragment paramCardBankFragment)
  {
    this.fragment = paramCardBankFragment;
  }
  
  @Override
  public final void onClick(View paramView) {}
}
