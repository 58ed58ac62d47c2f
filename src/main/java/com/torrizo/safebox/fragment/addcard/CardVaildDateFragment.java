package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.widget.TitleLayout;

/**
 * Edit page for the card's valid date, kept as text in the "cardInfo" argument.
 */
public class CardVaildDateFragment
  extends BaseFragment
{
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
    // Starts from an empty CardInfo so later getters work when no "cardInfo" argument was given.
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
    this.rootView = paramLayoutInflater.inflate(2130903075, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(2131361831));
    this.titleLayout.setBackgroundResource(2131165206);
    this.titleLayout.showLeftIcon(2130837670);
    this.titleLayout.getLeftContainer().setOnClickListener(new CardValidDateConfirmClickListener(this));
    this.titleLayout.showRightText(2131230721);
    this.titleLayout.getRightContainer().setOnClickListener(new CardValidDateSaveClickListener(this));
    this.titleLayout.setTitle(2131230768);
    this.titleLayout.getTitleContainer().setOnClickListener(new CardValidDateNoopClickListener(this));
    this.dateInput = ((EditText)this.rootView.findViewById(2131361899));
    this.hintText = ((TextView)this.rootView.findViewById(2131361928));
    // The stored date is shown as it is, with no spacing formatting.
    this.dateInput.setText(this.cardInfo.getValidDate());
    this.dateInput.requestFocus();
    // Posted so it runs once the view is attached, after focus was requested.
    this.rootView.post(new CardValidDateHideKeyboardTask(this));
    // Added after setText so the initial value does not trigger the watcher.
    this.dateInput.addTextChangedListener(new CardValidDateTextWatcher(this));
    return this.rootView;
  }
  
  @Override
  public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {}
}
