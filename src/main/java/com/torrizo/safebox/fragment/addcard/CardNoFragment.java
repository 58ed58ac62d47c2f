/*
 * Screen for entering a card number. onCreate takes the card info passed under "cardInfo", or a
 * blank one, and opens a CardDatabaseHelper that onDestroyView closes. onCreateView builds the
 * title bar with back, confirm and title handlers, shows the formatted number in the input and the
 * preview, and adds the spacing watcher and CardNoTextWatcher. Those handlers work directly on
 * this fragment's package-visible fields.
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
import com.torrizo.safebox.data.db.helper.CardDatabaseHelper;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

public class CardNoFragment
  extends BaseFragment
{
  TextView labelText;
  EditText cardNoInput;
  CardInfo cardInfo;
  CardDatabaseHelper dbHelper;
  TextView previewText;
  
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
    // A blank CardInfo is the default, so the screen also works without arguments.
    this.cardInfo = new CardInfo();
    paramBundle = getArguments();
    if ((paramBundle != null) && (paramBundle.containsKey("cardInfo"))) {
      this.cardInfo = ((CardInfo)paramBundle.get("cardInfo"));
    }
    // The application context lets the helper outlive any one activity instance.
    this.dbHelper = new CardDatabaseHelper(getActivity().getApplicationContext());
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    this.rootView = paramLayoutInflater.inflate(R.layout.card_no_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new CardNoBackListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new CardNoConfirmListener(this));
    this.titleLayout.setTitle(R.string.card_no);
    this.titleLayout.getTitleContainer().setOnClickListener(new CardNoEmptyListener(this));
    this.cardNoInput = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.labelText = ((TextView)this.rootView.findViewById(R.id.card_edit_label));
    this.previewText = ((TextView)this.rootView.findViewById(R.id.card_edit_hint));
    this.cardNoInput.requestFocus();
    // post queues the runnable on the view, so it runs only after the view is attached.
    this.rootView.post(new CardNoKeyboardRunnable(this));
    this.cardNoInput.setText(AppUtils.formatCardNumber(this.cardInfo.getCardNo()));
    this.previewText.setText(AppUtils.formatCardNumber(this.cardInfo.getCardNo()));
    // The preview is set twice. It ends empty when the stored number is blank; otherwise it copies
    // the input's formatted text.
    if (AppUtils.isBlank(this.cardInfo.getCardNo())) {
      this.previewText.setText("");
    } else {
      this.previewText.setText(this.cardNoInput.getText().toString());
    }
    // The spacing watcher is added before CardNoTextWatcher, so on each change it is called first.
    this.cardNoInput.addTextChangedListener(AppUtils.createSpacingWatcher(this.cardNoInput));
    this.cardNoInput.addTextChangedListener(new CardNoTextWatcher(this));
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    if (this.dbHelper != null) {
      this.dbHelper.close();
    }
  }
  
  @Override
  public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {}
}
