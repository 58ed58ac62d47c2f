/*
 * Screen for editing a free-text remark on the card. onCreate takes the card info passed under
 * "cardInfo", or a blank one. onCreateView builds the title bar with back, finish and title
 * handlers, shows the current remark in the input, focuses it and adds RemarkTextWatcher. The
 * handlers read and write the package-visible remarkInput and cardInfo.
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

public class CardRemarkFragment
  extends BaseFragment
{
  EditText remarkInput;
  CardInfo cardInfo;
  /**
   * Private and only assigned, so other classes in this package can't reach the label.
   */
  private TextView labelText;
  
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
    this.rootView = paramLayoutInflater.inflate(R.layout.card_remark_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new RemarkBackListener(this));
    // This screen's confirm button uses the card_finish text, not ok as on the other edit screens.
    this.titleLayout.showRightText(R.string.card_finish);
    this.titleLayout.getRightContainer().setOnClickListener(new RemarkConfirmListener(this));
    this.titleLayout.setTitle(R.string.card_remark);
    this.titleLayout.getTitleContainer().setOnClickListener(new RemarkEmptyListener(this));
    this.remarkInput = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.labelText = ((TextView)this.rootView.findViewById(R.id.card_edit_label));
    this.remarkInput.requestFocus();
    // post defers RemarkKeyboardRunnable until the view is attached.
    this.rootView.post(new RemarkKeyboardRunnable(this));
    this.remarkInput.setText(AppUtils.nullToEmpty(this.cardInfo.getRemark()));
    // Unlike the number fields, no spacing watcher is added, so the remark keeps its spaces as
    // typed.
    this.remarkInput.addTextChangedListener(new RemarkTextWatcher(this));
    return this.rootView;
  }
  
  @Override
  public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {}
}
