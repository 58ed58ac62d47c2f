/*
 * Item-click handler for the card type list. It marks the tapped row as selected and stores that
 * type's code in the fragment's cardInfo. It then sends event 4 with the card to the session
 * dispatcher and closes the picker.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.CardType;

final class CardTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CardTypeFragment fragment;

    CardTypeItemClickListener(final CardTypeFragment cardTypeFragment) {
        fragment = cardTypeFragment;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int selectedPosition, final long n) {
        fragment.typeAdapter.setSelectedPosition(selectedPosition);
        final CardType selectedCard = (CardType)fragment.typeAdapter.getItem(selectedPosition);
        // A null item, as for a position past the list end, changes nothing and leaves the picker
        // open, though the line above has already cleared the check mark.
        if (selectedCard != null) {
            fragment.cardInfo.setCardType(selectedCard.getCode());
            final Bundle mData = new Bundle();
            mData.putSerializable("cardInfo", fragment.cardInfo);
            UserSession.getInstance().getDispatcher().onEvent(4, mData, null);
            fragment.popFragment();
        }
    }
}
