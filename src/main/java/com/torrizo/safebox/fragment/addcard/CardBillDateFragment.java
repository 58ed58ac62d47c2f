/*
 * Edits the card's bill day. onCreate takes the argument card without copying it. onCreateView
 * sets the same hint text on the label and on the field, fills the field with the stored day,
 * focuses it and posts a keyboard request. It then attaches CardBillDateInputWatcher, and the OK
 * button goes to BillDateSaveClickListener.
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
 * Edit page for the bill day, 0 (unset) to 28.
 */
public class CardBillDateFragment
  extends BaseFragment
{
  /**
   * The day input; its text is read by the watcher and the save listener built from this fragment.
   */
  EditText dayEdit;
  TextView tipView;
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
    // Reuses the pay-due-date layout, which provides the input, label, hint and title views found
    // below.
    this.rootView = paramLayoutInflater.inflate(R.layout.card_pay_due_date_frag, null);
    this.titleLayout = ((TitleLayout)this.rootView.findViewById(R.id.card_edit_title));
    this.titleLayout.setBackgroundResource(R.color.background_white);
    this.titleLayout.showLeftIcon(R.drawable.icon_title_back);
    this.titleLayout.getLeftContainer().setOnClickListener(new BillDateBackClickListener(this));
    this.titleLayout.showRightText(R.string.ok);
    this.titleLayout.getRightContainer().setOnClickListener(new BillDateSaveClickListener(this));
    this.titleLayout.setTitle(R.string.card_bill_day);
    this.titleLayout.getTitleContainer().setOnClickListener(new CardBillDateClickListener(this));
    this.dayEdit = ((EditText)this.rootView.findViewById(R.id.card_edit_input));
    this.tipView = ((TextView)this.rootView.findViewById(R.id.card_edit_label));
    ((TextView)this.rootView.findViewById(R.id.card_edit_hint)).setText(R.string.card_bill_day_hint);
    // The label under the field and the field's own hint show the same string. A stored day of 15
    // fills the field as "15".
    this.dayEdit.setHint(R.string.card_bill_day_hint);
    // Day 0 means unset and shows as an empty field.
    this.dayEdit.setText(this.cardInfo.getBillDay() == 0 ? "" : "" + this.cardInfo.getBillDay());
    this.dayEdit.requestFocus();
    // Posting to the root view runs the keyboard request after the current layout pass, once the
    // field has focus.
    this.rootView.post(new CardBillDateShowKeyboardRunnable(this));
    // The watcher is added after setText, so the stored day does not trigger it.
    this.dayEdit.addTextChangedListener(new CardBillDateInputWatcher(this));
    return this.rootView;
  }
}
