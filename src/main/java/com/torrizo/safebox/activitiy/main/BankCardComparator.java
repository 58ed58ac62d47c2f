/*
 * Orders BankInfo entries by ascending bank id, for use by filterBankCards.
 */
package com.torrizo.safebox.activitiy.main;

import com.torrizo.safebox.data.model.BankInfo;

import java.util.Comparator;

final class BankCardComparator
  implements Comparator
{
  BankCardComparator(MainActivity paramMainActivity)
  {
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    BankInfo localBankInfo1 = (BankInfo)paramObject1;
    BankInfo localBankInfo2 = (BankInfo)paramObject2;
    if (localBankInfo1 != localBankInfo2)
    {
      // A bank id of 0 in the second entry puts the first entry after it. filterBankCards drops
      // ids at or below zero before sorting, so its sort compares only positive ids; for example,
      // 3 against 7 gives -1.
      if ((localBankInfo1 == null) || (localBankInfo2.getBankId() == 0))
        return 1;
      if ((localBankInfo1 == null) || (localBankInfo2.getBankId() == 0) || (localBankInfo1.getBankId() < localBankInfo2.getBankId()))
        return -1;
      if (localBankInfo1.getBankId() > localBankInfo2.getBankId())
        return 1;
    }
    return 0;
  }
}
