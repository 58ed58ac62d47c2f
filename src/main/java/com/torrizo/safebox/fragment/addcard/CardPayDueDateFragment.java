/*
 * Screen for entering the card's payment due day. onCreate takes the card info passed under
 * "cardInfo", or a blank one. onCreateView builds the title bar with back, confirm and title
 * handlers, shows the stored day in the input along with the hint text, focuses the input and
 * attaches its watchers. The confirm and text-watcher classes use the package-visible cardInfo,
 * dayInput and labelText.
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

public class CardPayDueDateFragment
  extends BaseFragment
{
  CardInfo cardInfo;
  EditText dayInput;
  TextView labelText;
  /**
   * Private, so it is used only here to show the due-day hint.
   */
  private TextView hintText;
  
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
    this.rootView = paramLayoutInflater.inflate(R.layout.card_pay_due_date_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new PayDueDateBackListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new PayDueDateConfirmListener(this));
    this.titleLayout.setTitle("还款日");
    this.titleLayout.getTitleContainer().setOnClickListener(new PayDueDateEmptyListener(this));
    this.dayInput = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.labelText = ((TextView)this.rootView.findViewById(R.id.card_edit_label));
    this.hintText = ((TextView)this.rootView.findViewById(R.id.card_edit_hint));
    // A due day of 0 means none is set, so the input is left empty and its hint shows. A stored 15
    // appears as "15".
    String dayText = "" + this.cardInfo.getPayDueDay();
    String shownText = dayText;
    if (this.cardInfo.getPayDueDay() == 0) {
      shownText = "";
    }
    this.dayInput.setText(shownText);
    this.hintText.setText(R.string.card_pay_due_day_hint);
    this.dayInput.setHint(R.string.card_pay_due_day_hint);
    this.dayInput.requestFocus();
    // Queued with post so CardNoFragment-style keyboard handling runs only once the view is
    // attached.
    this.rootView.post(new PayDueDateKeyboardRunnable(this));
    // The spacing watcher is added before PayDueDateTextWatcher, so it runs first on each change.
    this.dayInput.addTextChangedListener(AppUtils.createSpacingWatcher(this.dayInput));
    this.dayInput.addTextChangedListener(new PayDueDateTextWatcher(this));
    return this.rootView;
  }
  
  @Override
  public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {}
}
