/*
 * Screen for picking the card type from a list. onCreate takes the card info passed under
 * "cardInfo", or a blank one. onCreateView builds the title bar with back and title handlers but
 * no confirm button, fills CardTypeAdapter with the three types, checks the type decoded from the
 * card's stored code, and sets CardTypeItemClickListener on the rows. The listeners reach
 * typeAdapter and cardInfo through their package-visible fields.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class CardTypeFragment
  extends BaseFragment
{
  CardTypeAdapter typeAdapter;
  CardInfo cardInfo;
  /**
   * Private, so only this fragment touches the list view itself.
   */
  private ListView typeList;
  
  @Override
  public final void onPageHidden() {}
  
  @Override
  public final void onPageShown() {}
  
  @Override
  public void onClick(View paramView) {}
  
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
    this.rootView = paramLayoutInflater.inflate(R.layout.card_type_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new CardTypeBackClickListener(this));
    this.titleLayout.setTitle(R.string.card_type);
    this.titleLayout.getTitleContainer().setOnClickListener(new CardTypeNoopClickListener(this));
    this.typeList = ((ListView)this.rootView.findViewById(R.id.card_edit_list));
    FragmentActivity activity = getActivity();
    // The order added here is the row order: credit, deposit, then other.
    List types = new ArrayList();
    types.add(CardType.CREDIT);
    types.add(CardType.DEPOSIT);
    types.add(CardType.OTHER);
    this.typeAdapter = new CardTypeAdapter(this, activity, types);
    this.typeList.setAdapter(this.typeAdapter);
    // fromCode turns the stored type code into a CardType, so the adapter can mark the matching
    // row.
    CardType selectedType = CardType.fromCode(this.cardInfo.getCardType());
    this.typeAdapter.setSelectedCard(selectedType);
    this.typeList.setOnItemClickListener(new CardTypeItemClickListener(this));
    return this.rootView;
  }
  
  @Override
  public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {}
}
