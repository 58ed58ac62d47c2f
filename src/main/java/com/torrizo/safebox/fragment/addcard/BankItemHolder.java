/*
 * Caches the icon, name and check views of one bank row in the row's tag, so BankAdapter.getView
 * can rebind a recycled row.
 */
package com.torrizo.safebox.fragment.addcard;

import android.widget.ImageView;
import android.widget.TextView;

final class BankItemHolder
{
  ImageView iconView;
  TextView nameView;
  ImageView checkView;
  final BankAdapter adapter;
  
  BankItemHolder(BankAdapter paramBankAdapter)
  {
    this.adapter = paramBankAdapter;
  }
}
