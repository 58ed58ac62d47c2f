/*
 * Shows the saved cards through CardListAdapter. A load task started in onCreateView fills the
 * list, and a reload task runs when event 5 arrives while the fragment is attached. The fragment
 * handles both the add button and row taps, and both build a Bundle holding the card under
 * "cardInfo" before pushing a page. showEmpty, called by the adapter, swaps the list for the empty
 * text.
 */
package com.torrizo.safebox.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.fragment.addcard.AddCardFragment;
import com.torrizo.safebox.fragment.addcard.CardInfoFragment;

/**
 * 卡包: the stored cards, loaded on create and reloaded on event 5 (cards changed).
 */
public class TabOneBankCardFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    CardListAdapter cardAdapter;
    private ListView listView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_one_card, container, false);
        listView = (ListView) rootView.findViewById(R.id.card_listview);
        emptyView = rootView.findViewById(R.id.card_empty_text);
        cardAdapter = new CardListAdapter(this);
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(this);
        rootView.findViewById(R.id.btn_add_card).setOnClickListener(this);
        // Started last, after the adapter and list are set up.
        new CardListLoadTask(this, getActivity()).execute();
        return rootView;
    }

    final void showEmpty(boolean empty) {
        // Exactly one of the list and the empty text is visible at a time.
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    final boolean getSyncOption() {
        // Always true.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The add button starts from a blank card with the credit type code preset.
        CardInfo info = new CardInfo();
        info.setCardType(CardType.CREDIT.getCode());
        open(new AddCardFragment(), info);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        open(new CardInfoFragment(), cardAdapter.getItem(position));
    }

    private void open(BaseFragment page, CardInfo info) {
        // The arguments are set before addFragment, so the page has them from its creation on.
        Bundle args = new Bundle();
        args.putSerializable("cardInfo", info);
        page.setArguments(args);
        addFragment(page);
    }

    @Override
    public void onEvent(int eventCode, Bundle data, Object payload) {
        // getActivity() is null once detached; the reload task takes the activity, so the event is
        // then dropped.
        if (eventCode == 5 && getActivity() != null)
            new CardListReloadTask(this, getActivity()).execute();
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageHidden() {
    }
}
