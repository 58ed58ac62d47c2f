/*
 * Backs the tab-one ListView with a list of CardInfo. setData swaps the whole list and then tells
 * the owning fragment whether it is empty; getView fills a new or recycled row from the card at
 * that position.
 */
package com.torrizo.safebox.fragment.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.CardIcons;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The card list of tab one: bank icon and name, spaced card number and holder.
 */
final class CardListAdapter extends BaseAdapter {
    final TabOneBankCardFragment fragment;
    /**
     * Starts empty so getCount works before the first setData.
     */
    private List cards = new ArrayList();

    CardListAdapter(TabOneBankCardFragment fragment) {
        this.fragment = fragment;
    }

    public final void setData(List list) {
        // Null becomes an empty list; otherwise the caller's list itself is held, not a copy.
        cards = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
        // Runs after the notify, so an empty result hides the list and shows the empty text.
        fragment.showEmpty(cards.isEmpty());
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CardInfo getItem(int position) {
        return (CardInfo) cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_one_card_item, parent, false);
        CardInfo card = getItem(position);
        ((ImageView) view.findViewById(R.id.card_item_icon)).setImageResource(CardIcons.getCardIconRes(card.getBankId()));
        ((TextView) view.findViewById(R.id.card_item_bank)).setText(AppUtils.getBankName(card));
        ((TextView) view.findViewById(R.id.card_item_no)).setText(AppUtils.formatCardNumber(card.getCardNo()));
        ((TextView) view.findViewById(R.id.card_item_holder)).setText(AppUtils.nullToEmpty(card.getHolder()));
        return view;
    }
}
