/*
 * Lists every OpenStatus value and marks the one that matches the card's balance-remind label. A
 * tap on a row goes to BalanceItemClickListener. The title has only a back button and no save
 * text, and close pops the page.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.OpenStatus;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.Arrays;

/**
 * Picks whether the balance arrival reminder is open.
 */
public class CardBalanceRemindFragment
  extends BaseFragment
{
  /**
   * Holds all OpenStatus values in declaration order, along with the selected one.
   */
  BalanceRemindAdapter remindAdapter;
  /**
   * The argument card itself, or a blank CardInfo when none is passed.
   */
  CardInfo cardInfo;
  
  final void close()
  {
    popFragment();
  }
  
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
    // Reuses the card type picker layout, which provides the card_edit_list used below.
    this.rootView = paramLayoutInflater.inflate(R.layout.card_type_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new BalanceBackClickListener(this));
    this.titleLayout.setTitle(R.string.card_balance_remind);
    this.titleLayout.getTitleContainer().setOnClickListener(new BalanceEmptyClickListener(this));
    ListView remindList = ((ListView)this.rootView.findViewById(R.id.card_edit_list));
    this.remindAdapter = new BalanceRemindAdapter(this, getActivity(), Arrays.asList(OpenStatus.values()));
    // The card stores the reminder as a label, and OpenStatus.fromLabel turns it back into the
    // value whose row is preselected.
    this.remindAdapter.setSelectedItem(OpenStatus.fromLabel(this.cardInfo.getBalanceRemind()));
    remindList.setAdapter(this.remindAdapter);
    remindList.setOnItemClickListener(new BalanceItemClickListener(this));
    return this.rootView;
  }
}
