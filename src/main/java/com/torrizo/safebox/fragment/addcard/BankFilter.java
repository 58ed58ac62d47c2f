/*
 * Filters the adapter's banks by the typed text and records whether the selected bank is still
 * listed. performFiltering builds a new list from sourceList and recomputes
 * adapter.matchedSelectedId. publishResults then puts that list into filteredList and notifies the
 * adapter, so the rows and the empty-state observer update.
 */
package com.torrizo.safebox.fragment.addcard;

import android.widget.Filter;

import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class BankFilter
  extends Filter
{
  final BankAdapter adapter;
  
  BankFilter(BankAdapter paramBankAdapter)
  {
    this.adapter = paramBankAdapter;
  }
  
  @Override
  protected final Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = adapter.sourceList.iterator();
    // Reset before the loop so a match from an earlier pass is not carried over; it is set again
    // only if the selected bank matches this time.
    adapter.matchedSelectedId = 0;
    while (localIterator.hasNext())
    {
      BankInfo localBankInfo = (BankInfo)localIterator.next();
      // A bank is kept when its full name or its short name contains the text (case-sensitive), or
      // when AppUtils.isBlank reports the text blank, in which case every bank is kept.
      if ((localBankInfo.getName().contains(paramCharSequence)) || (localBankInfo.getShortName().contains(paramCharSequence)) || (AppUtils.isBlank(paramCharSequence.toString())))
      {
        localArrayList.add(localBankInfo);
        if (localBankInfo.getId() == adapter.selectedId) {
          adapter.matchedSelectedId = adapter.selectedId;
        }
      }
    }
    // With no matches, nothing counts as selected.
    if (localArrayList.size() == 0) {
      adapter.matchedSelectedId = 0;
    }
    localFilterResults.values = localArrayList;
    return localFilterResults;
  }
  
  @Override
  protected final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
  {
    // filteredList becomes the new list; sourceList still holds every bank for the next pass.
    adapter.filteredList = (List)paramFilterResults.values;
    adapter.notifyDataSetChanged();
  }
}
