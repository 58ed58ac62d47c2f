/*
 * Adapter for the add-card screen's nine detail rows, each built from list_item_bank_operator with
 * a title and a content text. getView picks the row by position, reads the matching field from the
 * fragment's cardInfo and formats it for display, while the card type decides which rows are
 * visible. Credit cards, and type codes that match no CardType, show all nine rows. Deposit cards
 * show rows 0 and 5 to 8, and any other known type shows rows 0, 5 and 8. The row order matches
 * the editor indexes in AddCardSecondaryNavigationListener.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.OpenStatus;
import com.torrizo.safebox.util.AppUtils;

final class AddCardInfoAdapter extends BaseAdapter {
    private Context context;
    final AddCardFragment fragment;

    public AddCardInfoAdapter(final AddCardFragment addCardFragment, final Context context) {
        this.fragment = addCardFragment;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Fixed row count; rows hidden for a card type are still counted and only set to GONE.
        return 9;
    }

    @Override
    public final Object getItem(final int n) {
        // Rows have no item objects behind them; getView reads cardInfo directly.
        return null;
    }

    @Override
    public final long getItemId(final int n) {
        // The id equals the position, and getView switches on it.
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // Recycled views are reused as they are, so the code below resets visibility and, for
        // positions 0 to 8, both texts.
        if (inflate == null) {
            inflate = LayoutInflater.from(context).inflate(R.layout.list_item_bank_operator, viewGroup, false);
        }
        final TextView textView = (TextView)inflate.findViewById(R.id.title);
        final TextView textView2 = (TextView)inflate.findViewById(R.id.content);
        final long itemId = this.getItemId(n);
        final CardType card = CardType.fromCode(fragment.cardInfo.getCardType());
        // Starts true so that a type code for which fromCode returns null falls back to showing
        // every row.
        boolean b = true;
        if (card != null) {
            b = (card == CardType.CREDIT);
        }
        // Reset to visible first because a recycled row may have been hidden for another card
        // type.
        inflate.setVisibility(View.VISIBLE);
        if (!b) {
            if (card == CardType.DEPOSIT) {
                // Example: a deposit card keeps type, holder, annual fee, balance remind and
                // remark, and hides rows 1 to 4.
                if (itemId == 0L || itemId == 5L || itemId == 6L || itemId == 7L || itemId == 8L) {
                    inflate.setVisibility(View.VISIBLE);
                }
                else {
                    inflate.setVisibility(View.GONE);
                }
            }
            else if (itemId == 0L || itemId == 5L || itemId == 8L) {
                inflate.setVisibility(View.VISIBLE);
            }
            else {
                inflate.setVisibility(View.GONE);
            }
        }
        if (itemId == 0L) {
            String label;
            if (card != null) {
                label = card.getLabel();
            }
            else {
                // A type with no match shows an empty value.
                label = "";
            }
            textView.setText(fragment.getResources().getString(R.string.card_type));
            textView2.setText(label);
        }
        else if (itemId == 1L) {
            String nullToEmpty;
            if (fragment.cardInfo != null) {
                nullToEmpty = AppUtils.nullToEmpty(fragment.cardInfo.getValidDate());
            }
            else {
                nullToEmpty = "";
            }
            textView.setText(fragment.getResources().getString(R.string.card_valid_date));
            // The stored date, written as four digits without a slash by
            // CardValidDateSaveClickListener (e.g. 1225), goes through formatExpiryDate; an unset
            // date becomes an empty string first.
            textView2.setText(AppUtils.formatExpiryDate(nullToEmpty));
        }
        else if (itemId == 2L) {
            String nullToEmpty;
            if (fragment.cardInfo != null) {
                nullToEmpty = AppUtils.nullToEmpty(AppUtils.formatAmount(fragment.cardInfo.getCreditLimit()));
            }
            else {
                nullToEmpty = "";
            }
            textView.setText(fragment.getResources().getString(R.string.card_limit));
            String string;
            // A zero limit shows blank instead of a formatted zero; for example 5000.0 shows its
            // formatted amount, while 0.0 shows nothing.
            if (fragment.cardInfo != null && fragment.cardInfo.getCreditLimit() == 0.0) {
                string = "";
            }
            else {
                string = nullToEmpty;
            }
            textView2.setText(string);
        }
        else if (itemId == 3L) {
            textView.setText(fragment.getResources().getString(R.string.card_bill_day));
            // A day of zero or less means unset and shows blank; a positive day such as 15 is
            // shown between a fixed prefix and suffix.
            if (fragment.cardInfo.getBillDay() <= 0) {
                textView2.setText("");
            }
            else {
                final String s2 = "" + fragment.cardInfo.getBillDay();
                textView2.setText("\u6bcf\u6708" + s2 + "\u65e5");
            }
        }
        else if (itemId == 4L) {
            textView.setText(fragment.getResources().getString(R.string.card_pay_due_day));
            // Same rule for the due day, which only gets a fixed suffix.
            if (fragment.cardInfo.getPayDueDay() <= 0) {
                textView2.setText("");
            }
            else {
                final String s3 = "" + fragment.cardInfo.getPayDueDay();
                textView2.setText(s3 + "\u65e5");
            }
        }
        else if (itemId == 5L) {
            String nullToEmpty3;
            if (fragment.cardInfo != null) {
                nullToEmpty3 = AppUtils.nullToEmpty(fragment.cardInfo.getHolder());
            }
            else {
                nullToEmpty3 = "";
            }
            textView.setText(fragment.getResources().getString(R.string.card_holder));
            textView2.setText(nullToEmpty3);
        }
        else if (itemId == 6L) {
            String nullToEmpty3;
            if (fragment.cardInfo != null) {
                nullToEmpty3 = AppUtils.nullToEmpty(AppUtils.formatAmount(fragment.cardInfo.getAnnualFee()));
            }
            else {
                nullToEmpty3 = "";
            }
            textView.setText(fragment.getResources().getString(R.string.card_limit));
            String string2;
            // A zero annual fee shows blank, as in the limit row.
            if (fragment.cardInfo != null && fragment.cardInfo.getAnnualFee() == 0.0) {
                string2 = "";
            }
            else {
                string2 = nullToEmpty3;
            }
            textView2.setText(string2);
            textView.setText(fragment.getResources().getString(R.string.card_annual_fee));
        }
        else if (itemId == 7L) {
            final String v = fragment.cardInfo.getBalanceRemind();
            textView.setText(fragment.getResources().getString(R.string.card_balance_remind));
            // The stored value is matched as a label and shown as that status's label; no match
            // shows blank.
            final OpenStatus fromLabel = OpenStatus.fromLabel(v);
            String label2;
            if (fromLabel != null) {
                label2 = fromLabel.getLabel();
            }
            else {
                label2 = "";
            }
            textView2.setText(label2);
        }
        else if (itemId == 8L) {
            String nullToEmpty4;
            if (fragment.cardInfo != null) {
                nullToEmpty4 = AppUtils.nullToEmpty(fragment.cardInfo.getRemark());
            }
            else {
                nullToEmpty4 = "";
            }
            textView.setText(fragment.getResources().getString(R.string.card_remark));
            textView2.setText(nullToEmpty4);
        }
        return inflate;
    }
}
