/*
 * Backs a filterable list of saved cards, each row showing its card number and a check mark on the
 * selected card. allCards is the full source list and visibleCards is the subset shown.
 * visibleCards starts as a copy of allCards and is replaced by CardKindFilter's results.
 * selectedCard is matched by reference in getView, and pendingCard is written only by the filter.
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
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CardKindAdapter extends BaseAdapter implements Filterable {
	final CardKindFragment fragment;
	
	private Context context;
	List allCards;
	List visibleCards;
	CardInfo selectedCard = null, pendingCard = null;

	public CardKindAdapter(CardKindFragment fragment, Context context, List allCards) {
		this.fragment = fragment;
		this.context = context;
		this.allCards = allCards;
		this.visibleCards = new ArrayList();
		visibleCards.addAll(this.allCards);
	}

	public final void setSelectedItem(int position) {
		this.selectedCard = (CardInfo)getItem(position);
		notifyDataSetChanged();
	}
	
	/**
	 * Selects the first card in allCards (not only the visible ones) whose number equals cardNo.
	 * With no match, the earlier selection is kept, but the list is redrawn either way.
	 */
	public final void selectCardByNumber(String cardNo) {
		if(allCards != null) {
			Iterator iter = allCards.iterator();
			while(iter.hasNext()) {
				CardInfo card = (CardInfo)iter.next();
				if(card != null && card.getCardNumber().equals(cardNo)) {
					this.selectedCard = card;
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	public final int getCount() {
		return visibleCards != null && visibleCards.size() > 0 ? visibleCards.size() : 0;
	}

	public final Filter getFilter() {
		return new CardKindFilter(this);
	}

	/**
	 * Returns null for any position at or beyond the visible size, so getView has to cope with a
	 * null item.
	 */
	public final Object getItem(int position) {
		return visibleCards != null && visibleCards.size() > 0 && position < visibleCards.size() ? visibleCards.get(position) : null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		final CardInfo item = (CardInfo) getItem(position);
        View view;
		CardKindViewHolder holder;
		
        // A row is inflated, and its views cached in a holder set as the tag, only when no
        // recycled view is given. A recycled row reuses its holder. When the item is null, the row
        // is returned without being updated.
        if (convertView == null) {
        	view = LayoutInflater.from(context).inflate(R.layout.bank_card_list_item, null);
            holder = new CardKindViewHolder(this);
            holder.leftIcon = (ImageView) view.findViewById(R.id.item_left_icon);
            holder.nameView = (TextView) view.findViewById(R.id.item_content);
            holder.checkView = (ImageView) view.findViewById(R.id.item_right_icon);
            view.setTag(holder);
        }else {
        	view = convertView;
    		holder = (CardKindViewHolder) view.getTag();
        }
        if(item != null) {
			holder.leftIcon.setVisibility(View.GONE);
			holder.nameView.setText(AppUtils.nullToEmpty(item.getCardNumber()));
			// The comparison is by reference, so a card with equal content held in another object
			// is not checked.
			if(this.selectedCard == item)
				holder.checkView.setVisibility(View.VISIBLE);
			else
				holder.checkView.setVisibility(View.INVISIBLE);
        }
		return view;
	}
}
