/*
 * Edits the card's holder name. onCreate takes the argument card without copying it. onCreateView
 * fills the input with the holder name, showing null as empty, focuses it and posts a keyboard
 * request. It then attaches CardHolderPhoneWatcher and starts HolderNameLoadTask to load the names
 * offered as suggestions.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

/**
 * Edit page for the holder's name, offering the names of the stored cards.
 */
public class CardHolderFragment
  extends BaseFragment
{
  /**
   * An AutoCompleteTextView, so the names loaded by HolderNameLoadTask can appear as suggestions
   * while typing.
   */
  AutoCompleteTextView holderNameInput;
  TextView tipView;
  /**
   * The argument card itself, or a blank CardInfo when none is passed.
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
    this.rootView = paramLayoutInflater.inflate(R.layout.card_holder_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new CardHolderBackListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new CardHolderSaveListener(this));
    this.titleLayout.setTitle(R.string.card_holder);
    this.titleLayout.getTitleContainer().setOnClickListener(new CardHolderEmptyClickListener(this));
    this.holderNameInput = ((AutoCompleteTextView)this.rootView.findViewById(R.id.card_edit_input));
    this.tipView = ((TextView)this.rootView.findViewById(R.id.card_edit_label));
    // nullToEmpty keeps a card with no holder from showing anything in the field.
    this.holderNameInput.setText(AppUtils.nullToEmpty(this.cardInfo.getHolder()));
    this.holderNameInput.requestFocus();
    this.rootView.post(new CardHolderShowKeyboardRunnable(this));
    // The watcher is added after setText, so the initial name does not trigger it.
    this.holderNameInput.addTextChangedListener(new CardHolderPhoneWatcher(this));
    // The task starts on every onCreateView, so the names are loaded again each time the view is
    // rebuilt.
    new HolderNameLoadTask(this, getActivity()).execute();
    return this.rootView;
  }
}
