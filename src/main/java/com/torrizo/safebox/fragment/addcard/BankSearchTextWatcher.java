/*
 * Re-filters the bank list on each text change by passing the text to the adapter's filter. The
 * filter runs in the background and publishes into the adapter. Nothing happens while the adapter
 * is null.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

final class BankSearchTextWatcher
  implements TextWatcher
{
  final CardBankFragment fragment;
  
  BankSearchTextWatcher(CardBankFragment paramCardBankFragment)
  {
    this.fragment = paramCardBankFragment;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (fragment.bankAdapter != null) {
      fragment.bankAdapter.getFilter().filter(paramCharSequence.toString());
    }
  }
}
