/*
 * Row holder that pairs a title TextView and an icon ImageView with the BalanceRemindAdapter that
 * created it.
 */
package com.torrizo.safebox.fragment.addcard;

import android.widget.ImageView;
import android.widget.TextView;

final class CardListItemHolder
{
  TextView titleText;
  ImageView iconView;
  final BalanceRemindAdapter adapter;
  
  CardListItemHolder(BalanceRemindAdapter paramBalanceRemindAdapter)
  {
    this.adapter = paramBalanceRemindAdapter;
  }
}
