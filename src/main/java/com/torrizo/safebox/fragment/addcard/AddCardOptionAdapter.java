/*
 * Adapter for the four top rows of the add-card screen: card number, bank, card kind and card
 * style. Rows 0 to 2 use list_item_bank_operator and show a formatted value from the fragment's
 * cardInfo. Row 3 uses list_item_card_style, whose child views act as style choices. Each style
 * child is tagged with its index and is selected when the index plus 101 equals the stored card
 * style, and AddCardOptionTagClickListener writes the same mapping back on a tap. The row order
 * matches the fragments opened by AddCardPrimaryNavigationListener.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.AlphaOnTouchRelativeLayout;

final class AddCardOptionAdapter extends BaseAdapter {
    private Context context;
    final AddCardFragment fragment;

    public AddCardOptionAdapter(final AddCardFragment addCardFragment, final Context context) {
        this.fragment = addCardFragment;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Fixed four rows; the last one is the style picker.
        return 4;
    }

    @Override
    public final Object getItem(final int n) {
        return null;
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final long itemId = this.getItemId(n);
        TextView textView;
        if (itemId != 3L) {
            if (inflate == null) {
                inflate = LayoutInflater.from(context).inflate(R.layout.list_item_bank_operator, viewGroup, false);
            }
            textView = (TextView)inflate.findViewById(R.id.content);
        }
        else {
            // The style row has no content text, so only rows 0 to 2 below write to textView.
            textView = null;
            if (inflate == null) {
                inflate = LayoutInflater.from(context).inflate(R.layout.list_item_card_style, viewGroup, false);
            }
            final LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.card_style_options);
            for (int i = 0; i < linearLayout.getChildCount(); ++i) {
                final View child = linearLayout.getChildAt(i);
                if (child != null) {
                    // The tag holds the child index so the click listener can recover it.
                    child.setTag(i);
                    // Style codes start at 101: child 0 maps to 101 and child 2 maps to 103, and a
                    // stored style outside that range selects no child.
                    if (i + 101 == fragment.cardInfo.getCardStyle()) {
                        child.setSelected(true);
                    }
                    else {
                        child.setSelected(false);
                    }
                    // A new listener is set on each child every time the row binds; all of them
                    // share this adapter and the layout.
                    child.setOnClickListener(new AddCardOptionTagClickListener(this, linearLayout));
                }
            }
        }
        final TextView textView2 = (TextView)inflate.findViewById(R.id.title);
        final AlphaOnTouchRelativeLayout alphaOnTouchRelativeLayout = (AlphaOnTouchRelativeLayout)inflate.findViewById(R.id.ll_title_select);
        if (itemId == 0L) {
            String nullToEmpty;
            if (fragment.cardInfo != null) {
                nullToEmpty = AppUtils.nullToEmpty(fragment.cardInfo.getCardNo());
            }
            else {
                nullToEmpty = "";
            }
            textView2.setText(fragment.getResources().getString(R.string.card_no));
            // The card number is formatted for display; a missing number becomes an empty string
            // first.
            textView.setText(AppUtils.formatCardNumber(nullToEmpty));
        }
        else if (itemId == 1L) {
            // The bank name comes from getBankName on the whole card record rather than from a
            // single field.
            final String bankName = AppUtils.getBankName(fragment.cardInfo);
            textView2.setText(fragment.getResources().getString(R.string.card_bank));
            textView.setText(bankName);
        }
        else if (itemId == 2L) {
            String nullToEmpty2;
            if (fragment.cardInfo != null) {
                nullToEmpty2 = AppUtils.nullToEmpty(fragment.cardInfo.getCardKind());
            }
            else {
                nullToEmpty2 = "";
            }
            textView2.setText(fragment.getResources().getString(R.string.card_kind));
            textView.setText(nullToEmpty2);
        }
        else if (itemId == 3L) {
            // The style row turns off the touch alpha effect on its title container.
            alphaOnTouchRelativeLayout.disableAlphaOnTouch();
            textView2.setText(fragment.getResources().getString(R.string.card_style));
        }
        return inflate;
    }
}
