/*
 * Adapter for the card type picker: it lists the CardType values it was given and shows a check
 * icon on the one held as selected. setSelectedPosition and setSelectedCard change that choice and
 * call notifyDataSetChanged so the visible rows redraw. CardTypeViewHolder caches each row's name
 * and icon views.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.CardType;

import java.util.List;

final class CardTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list expected to hold CardType items; null counts as an empty list.
     */
    private List cardList;
    private CardType selectedCard;
    final CardTypeFragment fragment;

    private CardTypeAdapter(final CardTypeFragment cardTypeFragment) {
        fragment = cardTypeFragment;
    }

    public CardTypeAdapter(final CardTypeFragment cardTypeFragment, final Context context, final List array) {
        this(cardTypeFragment);
        this.context = context;
        cardList = array;
    }

    public final void setSelectedPosition(final int n) {
        // A position past the end gives null here, which removes the check from every row.
        selectedCard = (CardType)getItem(n);
        notifyDataSetChanged();
    }
    public final void setSelectedCard(final CardType selectedCard) {
        this.selectedCard = selectedCard;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        int size;
        if (cardList != null) {
            size = cardList.size();
        }
        else {
            size = 0;
        }
        return size;
    }

    @Override
    public final Object getItem(final int n) {
        Object value;
        // A position at or past the end returns null instead of throwing.
        if (cardList != null && n < cardList.size()) {
            value = cardList.get(n);
        }
        else {
            value = null;
        }
        return value;
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        CardTypeViewHolder tag2 = null;
        if (inflate == null) {
            // Inflated without a parent; the holder is built once per new row and stored as the
            // view's tag for reuse.
            inflate = LayoutInflater.from(context).inflate(R.layout.item_card_type, null);
            tag2 = new CardTypeViewHolder(this);
            tag2.nameView = (TextView)inflate.findViewById(R.id.item_text);
            tag2.checkView = (ImageView)inflate.findViewById(R.id.item_icon);
            inflate.setTag(tag2);
        }
        else {
            tag2 = (CardTypeViewHolder)inflate.getTag();
        }
        final CardType cardType = (CardType)this.cardList.get(n);
        if (cardType != null) {
            tag2.nameView.setText(cardType.getLabel());
            if (cardType == selectedCard) {
                tag2.checkView.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between selected and unselected rows.
                tag2.checkView.setVisibility(View.INVISIBLE);
            }
        }
        return inflate;
    }
}
