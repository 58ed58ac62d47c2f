/*
 * Edits a card's annual fee. onCreate takes the argument card as it is, making no copy.
 * onCreateView fills the input from the card, focuses it, posts a keyboard request and then
 * attaches AnnualFeeTextWatcher, which cuts long input and shows a tip. The back and OK buttons go
 * to their own listeners, and close pops the page.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

/**
 * Edit page for the annual fee.
 */
public class CardAnnulFreeFragment
  extends BaseFragment
{
  /**
   * AnnualFeeTextWatcher reads this field and moves its cursor after cutting the text.
   */
  EditText amountEdit;
  /**
   * Shows the length-limit tip that AnnualFeeTextWatcher sets.
   */
  TextView tipView;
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
    this.rootView = paramLayoutInflater.inflate(R.layout.card_amount_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new AnnulBackClickListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new AnnulConfirmClickListener(this));
    this.titleLayout.setTitle(R.string.card_annual_fee);
    this.titleLayout.getTitleContainer().setOnClickListener(new AnnulEmptyClickListener(this));
    this.amountEdit = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.tipView = ((TextView)this.rootView.findViewById(R.id.card_edit_label));
    // A fee of 0 or below shows as an empty field. Positive fees are formatted by
    // AppUtils.formatInteger.
    this.amountEdit.setText(this.cardInfo.getAnnualFee() > 0 ? AppUtils.formatInteger(this.cardInfo.getAnnualFee()) : "");
    this.amountEdit.requestFocus();
    // Posting to the root view runs the keyboard request after the current layout pass, once the
    // focused field is in place.
    this.rootView.post(new ShowKeyboardRunnable(this));
    // The watcher is added after setText, so the initial fee does not pass through its length
    // check.
    this.amountEdit.addTextChangedListener(new AnnualFeeTextWatcher(this));
    return this.rootView;
  }
}
