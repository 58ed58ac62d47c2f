/*
 * Keeps the bank name field to at most 20 characters after trimming.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.util.AppUtils;

final class BankNameLengthWatcher
  implements TextWatcher
{
  final CardBankFragment fragment;
  
  BankNameLengthWatcher(CardBankFragment paramCardBankFragment)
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
    // The length is measured after trimming, so leading and trailing spaces don't count.
    paramCharSequence = paramCharSequence.toString().trim();
    if (paramCharSequence.length() >= 21)
    {
      // Trimmed text of 21 or more characters is cut to its first 20, the cursor goes to the end,
      // and a toast warns about the limit. setText calls this watcher again, but 20 characters
      // pass the check, so it does not repeat.
      fragment.bankEdit.setText(paramCharSequence.subSequence(0, 20).toString());
      fragment.bankEdit.setSelection(20);
      AppUtils.showToastText(fragment.getActivity(), true, "银行名字长度不能超过20个字符");
    }
  }
}
