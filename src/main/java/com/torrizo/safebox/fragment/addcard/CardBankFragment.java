/*
 * Builds the bank picker over UserSession's bank list. onCreateView preselects the card's bank id
 * and fills the input with its current bank name. It then attaches two watchers: one filters the
 * list and one limits the name. A tap goes to BankItemClickListener and the OK button to
 * BankSaveClickListener. bankEnabled becomes true only as the last step of building the view.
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
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank picker: the session's banks filtered by the typed name; a tap picks one, save takes the\n * still-matching pick or the typed name.
 */
public class CardBankFragment
  extends BaseFragment
{
  BankAdapter bankAdapter;
  EditText bankEdit;
  /**
   * Holds the card_edit_list view, which is cast to ListView for the bank list.
   */
  View bankEditContainer;
  /**
   * Set once the page is built, so the empty-list observer only acts on a ready page.
   */
  boolean bankEnabled;
  /**
   * The argument card itself with no copy made, or a blank CardInfo when none is passed.
   */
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
    this.cardInfo = new CardInfo();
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
    this.titleLayout.getLeftContainer().setOnClickListener(new BankBackClickListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new BankSaveClickListener(this));
    this.titleLayout.setTitle(R.string.card_bank);
    this.titleLayout.getTitleContainer().setOnClickListener(new BankNoopClickListener(this));
    this.bankEdit = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.bankEditContainer = this.rootView.findViewById(R.id.card_edit_list);
    // A null bank list from the session is replaced by an empty one, so the adapter is never given
    // null.
    List banks = UserSession.getInstance().getBanks();
    this.bankAdapter = new BankAdapter(this, getActivity(), banks != null ? banks : new ArrayList());
    // Preselection goes by the card's bank id, while the input below shows the bank name.
    this.bankAdapter.setSelectedId(this.cardInfo.getBankId());
    // The observer is registered while bankEnabled is still false and stays so until the end of
    // this method.
    this.bankAdapter.registerDataSetObserver(new BankEmptyStateObserver(this));
    ListView bankList = (ListView)this.bankEditContainer;
    bankList.setAdapter(this.bankAdapter);
    bankList.setOnItemClickListener(new BankItemClickListener(this));
    this.bankEdit.setText(AppUtils.getBankName(this.cardInfo));
    // Both watchers are attached after setText, so the initial name triggers neither. Android
    // calls watchers in the order they were added, so the search watcher runs before the length
    // watcher on each change.
    this.bankEdit.addTextChangedListener(new BankSearchTextWatcher(this));
    this.bankEdit.addTextChangedListener(new BankNameLengthWatcher(this));
    this.bankEnabled = true;
    return this.rootView;
  }
}
