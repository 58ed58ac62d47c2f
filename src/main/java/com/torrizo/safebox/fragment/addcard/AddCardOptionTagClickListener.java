/*
 * Click handler for one card style choice. It reads the tapped child's index from its tag and
 * stores index plus 101 as the card style. It then re-marks the children of the style layout so
 * that only the matching child is selected.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;
import android.widget.LinearLayout;

final class AddCardOptionTagClickListener implements View.OnClickListener {
    final LinearLayout optionLayout;
    final AddCardOptionAdapter optionAdapter;

    AddCardOptionTagClickListener(final AddCardOptionAdapter addCardOptionAdapter, final LinearLayout linearLayout) {
        this.optionAdapter = addCardOptionAdapter;
        this.optionLayout = linearLayout;
    }

    @Override
    public final void onClick(final View view) {
        // The tag is set as an Integer by AddCardOptionAdapter; a view without a tag would throw
        // on unboxing.
        final Integer n = (Integer)view.getTag();
        optionAdapter.fragment.cardInfo.setCardStyle(n + 101);
        for (int i = 0; i < this.optionLayout.getChildCount(); ++i) {
            final View child = this.optionLayout.getChildAt(i);
            if (child != null) {
                // Example: tapping child 1 stores 102 and leaves only child 1 selected.
                if (i + 101 == optionAdapter.fragment.cardInfo.getCardStyle()) {
                    child.setSelected(true);
                }
                else {
                    child.setSelected(false);
                }
            }
        }
    }
}
