/*
 * Lists banks so the user can pick one, showing each bank's icon and name, with a check mark on
 * the bank whose id equals selectedId. The adapter holds the full sourceList and a filteredList
 * that starts as the same list. BankFilter replaces filteredList as the user types, and
 * notifyDataSetChanged redraws the rows. matchedSelectedId is set by setSelectedId and recomputed
 * by each filter pass: it keeps the selected id only while that bank is among the matches, and is
 * 0 otherwise.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.CardIcons;
import com.torrizo.safebox.data.model.BankInfo;

import java.util.List;

final class BankAdapter
  extends BaseAdapter
  implements Filterable
{
  final CardBankFragment fragment;
  /**
   * Bank id that gets the check mark in getView; 0 means nothing is selected.
   */
  int selectedId = 0;
  /**
   * Read by BankSaveClickListener as the bank id to store on the card.
   */
  int matchedSelectedId = 0;
  private Context context;
  List sourceList;
  List filteredList;
  
  public BankAdapter(CardBankFragment paramCardBankFragment, Context paramContext, List paramList)
  {
    this.fragment = paramCardBankFragment;
    this.context = paramContext;
    this.sourceList = paramList;
    // Both fields start as the same list reference; a filter pass swaps in a new filteredList and
    // never changes sourceList.
    this.filteredList = paramList;
  }
  
  public final int getMatchedSelectedId()
  {
    return this.matchedSelectedId;
  }
  
  /**
   * The position is looked up in the filtered list, so it refers to the rows on screen. A position
   * with no item sets the selection to 0. matchedSelectedId is left unchanged.
   */
  public final void selectPosition(int paramInt)
  {
    BankInfo localBankInfo = (BankInfo)getItem(paramInt);
    if (localBankInfo != null) {
      this.selectedId = localBankInfo.getId();
    } else {
      this.selectedId = 0;
    }
    notifyDataSetChanged();
  }
  
  public final void setSelectedId(int paramInt)
  {
    this.selectedId = paramInt;
    this.matchedSelectedId = paramInt;
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    // A null list and an empty list both give 0 rows.
    return (this.filteredList != null) && (this.filteredList.size() > 0) ? this.filteredList.size() : 0;
  }
  
  @Override
  public final Filter getFilter()
  {
    // Each call makes a new filter, but every filter writes into this adapter's shared fields.
    return new BankFilter(this);
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    // Positions at or past the count return null instead of reading the list.
    return (this.filteredList != null) && (this.filteredList.size() > 0) && (paramInt < getCount()) ? this.filteredList.get(paramInt) : null;
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    // The row position doubles as the id.
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    BankInfo localBankInfo = (BankInfo)getItem(paramInt);
    BankItemHolder holder;
    View itemView;
    // A new row is inflated only when there is no recycled view; its holder is stored in the tag
    // so later calls skip findViewById.
    if (paramView == null)
    {
      itemView = LayoutInflater.from(this.context).inflate(R.layout.bank_card_list_item, null);
      holder = new BankItemHolder(this);
      holder.iconView = ((ImageView)itemView.findViewById(R.id.item_left_icon));
      holder.nameView = ((TextView)itemView.findViewById(R.id.item_content));
      holder.checkView = ((ImageView)itemView.findViewById(R.id.item_right_icon));
      itemView.setTag(holder);
    }
    else
    {
      holder = (BankItemHolder)paramView.getTag();
      itemView = paramView;
    }
    if (localBankInfo != null)
    {
      holder.iconView.setBackgroundResource(CardIcons.getCardIconRes(localBankInfo.getId()));
      holder.nameView.setText(localBankInfo.getName());
      if (this.selectedId == localBankInfo.getId()) {
        holder.checkView.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the check icon's space, so rows keep the same layout
        // whether or not they are checked.
        holder.checkView.setVisibility(View.INVISIBLE);
      }
    }
    return itemView;
  }
}
