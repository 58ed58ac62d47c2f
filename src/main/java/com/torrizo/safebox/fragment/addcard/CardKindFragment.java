/*
 * Edit page for a card's kind. onCreate picks the CardInfo to edit from the "cardInfo" argument or
 * starts a blank one. onCreateView builds the title bar, a list backed by CardKindAdapter and a
 * text field filled with the current kind. Back, confirm and title taps, list item taps, adapter
 * data changes and text edits each go to a small listener class that holds this fragment and reads
 * its package-private fields.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.ArrayList;

/**
 * Card kind page: the typed text becomes the card's kind on confirm.
 */
public class CardKindFragment
  extends BaseFragment
{
  /**
   * Starts on an empty ArrayList, and CardKindDataObserver is registered on it, so each data
   * change the adapter reports reaches that observer.
   */
  CardKindAdapter adapter;
  EditText searchInput;
  boolean showCardPreview;
  View cardPreview;
  View emptyHint;
  CardInfo cardInfo;
  
  @Override
  public final void onPageHidden() {}
  
  @Override
  public final void onPageShown() {}
  
  @Override
  public void onClick(View paramView) {}
  
  @Override
  public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {}
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // A blank CardInfo is the default, so cardInfo is set even when there are no arguments or they
    // lack "cardInfo".
    this.cardInfo = new CardInfo();
    // The saved-state bundle is not read past super.onCreate, and the variable is reused for the
    // fragment arguments.
    paramBundle = getArguments();
    if ((paramBundle != null) && (paramBundle.containsKey("cardInfo"))) {
      this.cardInfo = ((CardInfo)paramBundle.get("cardInfo"));
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    this.rootView = paramLayoutInflater.inflate(R.layout.card_search_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new CardKindBackListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new CardKindConfirmListener(this));
    this.titleLayout.setTitle(R.string.card_kind);
    this.titleLayout.getTitleContainer().setOnClickListener(new CardKindEmptyClickListener(this));
    this.searchInput = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.cardPreview = this.rootView.findViewById(R.id.card_edit_list);
    this.emptyHint = this.rootView.findViewById(R.id.card_edit_hint);
    this.adapter = new CardKindAdapter(this, getActivity(), new ArrayList());
    this.adapter.registerDataSetObserver(new CardKindDataObserver(this));
    ListView kindList = (ListView)this.cardPreview;
    kindList.setAdapter(this.adapter);
    kindList.setOnItemClickListener(new CardKindItemClickListener(this));
    // nullToEmpty lets a card with no kind start with an empty field.
    this.searchInput.setText(AppUtils.nullToEmpty(this.cardInfo.getCardKind()));
    // Both watchers are added after setText, so the filled-in kind does not reach them and only
    // later edits do.
    this.searchInput.addTextChangedListener(new CardKindSearchWatcher(this));
    this.searchInput.addTextChangedListener(new CardKindNameWatcher(this));
    this.showCardPreview = true;
    return this.rootView;
  }
}
