/*
 * Watches the bank adapter while the fragment's bankEnabled flag is set. It hides
 * bankEditContainer when the adapter is null or has no rows, and shows it otherwise. Both
 * callbacks run the same check, so every notify from the adapter or its filter updates the
 * container. While bankEnabled is false, the visibility is left alone.
 */
package com.torrizo.safebox.fragment.addcard;

import android.database.DataSetObserver;
import android.view.View;

final class BankEmptyStateObserver
  extends DataSetObserver
{
  final CardBankFragment fragment;
  
  BankEmptyStateObserver(CardBankFragment paramCardBankFragment)
  {
    this.fragment = paramCardBankFragment;
  }
  
  @Override
  public final void onChanged()
  {
    if (fragment.bankEnabled) {
      if ((fragment.bankAdapter == null) || (fragment.bankAdapter.getCount() == 0)) {
        fragment.bankEditContainer.setVisibility(View.GONE);
      } else {
        fragment.bankEditContainer.setVisibility(View.VISIBLE);
      }
    }
  }
  
  @Override
  public final void onInvalidated()
  {
    if (fragment.bankEnabled) {
      if ((fragment.bankAdapter == null) || (fragment.bankAdapter.getCount() == 0)) {
        fragment.bankEditContainer.setVisibility(View.GONE);
      } else {
        fragment.bankEditContainer.setVisibility(View.VISIBLE);
      }
    }
  }
}
