/*
 * Filters the adapter's cards by a query and picks the card to act on. performFiltering builds a
 * new list of cards whose number contains the query. It sets the adapter's pendingCard to the
 * selected card if that card is among the matches; otherwise it sets it to a new CardInfo whose
 * card kind is the query text. publishResults swaps the list into the adapter and redraws it.
 */
package com.torrizo.safebox.fragment.addcard;

import android.widget.Filter;

import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class CardKindFilter extends Filter {
	final CardKindAdapter adapter;
	
	CardKindFilter(CardKindAdapter parent) {
		this.adapter = parent;
	}

	protected final FilterResults performFiltering(CharSequence cs) {
		FilterResults results = new Filter.FilterResults();
		ArrayList visibleCards = new ArrayList();
		this.adapter.pendingCard = null;
		for(CardInfo card : (List<CardInfo>) this.adapter.allCards) {
			// An empty query matches no card. A non-empty query that AppUtils.isBlank accepts
			// matches every non-null card.
			if(card != null && cs.length() != 0 && (card.getCardNumber().contains(cs) || AppUtils.isBlank(cs.toString()))) {
				visibleCards.add(card);
				if(card == this.adapter.selectedCard)
					this.adapter.pendingCard = this.adapter.selectedCard;
			}
		}
		if(visibleCards.size() == 0) {
			this.adapter.pendingCard = new CardInfo(); 
			this.adapter.pendingCard.setCardKind(cs.toString());
		}
		if(this.adapter.pendingCard == null) {
			this.adapter.pendingCard = new CardInfo();
			this.adapter.pendingCard.setCardKind(cs.toString());
		}
		results.values = visibleCards;
		return results;
	}

	protected final void publishResults(CharSequence charsequence,
			FilterResults filterresults) {
		this.adapter.visibleCards = (List) filterresults.values;
		this.adapter.notifyDataSetChanged();
	}
}
