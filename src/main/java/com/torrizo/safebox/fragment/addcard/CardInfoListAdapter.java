/*
 * Builds the fixed rows of a card's detail list, using row positions as ids. Row 0 is a
 * repayment-reminder switch, shown only for credit cards, and it toggles the fragment's note view
 * the opposite way. Rows 1 to 3 share one layout, titled contact bank, bank website and remark.
 * Rows 1 and 2 are visible only when the fragment's showDetails flag is set; the remark row is
 * always visible.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.AlphaOnTouchRelativeLayout;
import com.torrizo.safebox.widget.SwitchButton;

final class CardInfoListAdapter extends BaseAdapter {
    final CardInfoFragment fragment;
    private Context context;

    public CardInfoListAdapter(CardInfoFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is always four, whatever the card or its data.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // No row has a backing object; getView reads the fragment's card info directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        long id = getItemId(position);
        if (id == 0) {
            // 还款提醒开关
            CardType cardType = CardType.fromCode(fragment.cardInfo.getCardType());
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_item_check, parent, false);
            }
            // A non-credit card hides this row and shows the note view instead, so exactly one of
            // the two is visible.
            if (cardType == CardType.CREDIT) {
                convertView.setVisibility(View.VISIBLE);
                fragment.noteView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.GONE);
                fragment.noteView.setVisibility(View.VISIBLE);
            }
            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            AlphaOnTouchRelativeLayout titleLayout = (AlphaOnTouchRelativeLayout) convertView.findViewById(R.id.ll_title_select);
            titleLayout.disableAlphaOnTouch();
            titleView.setText("还款提醒");
            SwitchButton aSwitch = (SwitchButton) convertView.findViewById(R.id.checkbox);
            // Each bind sets the switch off before attaching a new listener, so this reset never
            // reaches the new listener.
            aSwitch.setChecked(false);
            aSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(this, aSwitch));
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_item_bank_operator, parent, false);
            }
            // With showDetails off, only row 3 (the remark) is visible; rows 1 and 2 are hidden
            // but still counted.
            if (fragment.showDetails) {
                convertView.setVisibility(View.VISIBLE);
            } else if (id == 3) {
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.GONE);
            }
            TextView contentView = (TextView) convertView.findViewById(R.id.content);
            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            AlphaOnTouchRelativeLayout titleLayout = (AlphaOnTouchRelativeLayout) convertView.findViewById(R.id.ll_title_select);
            ImageView arrowView = (ImageView) convertView.findViewById(R.id.paybutton_arrow_img);

            if (id == 1) {
                titleView.setText("联系银行");
            } else if (id == 2) {
                titleView.setText("银行官网");
            } else if (id == 3) {
                titleView.setText("备注");
                // Unlike rows 1 and 2, the remark row turns off the alpha touch effect and, below,
                // hides its arrow.
                titleLayout.disableAlphaOnTouch();
                // A null card shows "- - -"; otherwise the remark goes through displayOrDash.
                contentView.setText(fragment.cardInfo == null ? "- - -"
                        : AppUtils.displayOrDash(fragment.cardInfo.getRemark()));
                arrowView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
