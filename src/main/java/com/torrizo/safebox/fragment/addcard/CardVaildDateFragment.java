/*
 * Screen for entering the card's valid date. onCreate takes the card info passed under "cardInfo",
 * or a blank one. onCreateView builds the title bar with back, confirm and title handlers, shows
 * the stored date in the input, focuses it and adds CardValidDateTextWatcher. The save and watcher
 * classes work on the package-visible dateInput, hintText and cardInfo.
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
import com.torrizo.safebox.widget.TitleLayout;

public class CardVaildDateFragment
  extends BaseFragment
{
  /**
   * Bound to the card_edit_label view, not card_edit_hint.
   */
  TextView hintText;
  EditText dateInput;
  CardInfo cardInfo;
  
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
    this.rootView = paramLayoutInflater.inflate(R.layout.card_valid_date_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new CardValidDateBackClickListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new CardValidDateSaveClickListener(this));
    this.titleLayout.setTitle(R.string.card_valid_date);
    this.titleLayout.getTitleContainer().setOnClickListener(new CardValidDateNoopClickListener(this));
    this.dateInput = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.hintText = ((TextView)this.rootView.findViewById(R.id.card_edit_label));
    // The stored date is shown as is, with no formatting and no spacing watcher.
    this.dateInput.setText(this.cardInfo.getValidDate());
    this.dateInput.requestFocus();
    // post defers CardValidDateShowKeyboardTask until the view is attached.
    this.rootView.post(new CardValidDateShowKeyboardTask(this));
    // CardValidDateTextWatcher is the only watcher on this input.
    this.dateInput.addTextChangedListener(new CardValidDateTextWatcher(this));
    return this.rootView;
  }
  
  @Override
  public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {}
}
