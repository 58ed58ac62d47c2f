/*
 * Keeps the card preview and the empty hint in step with the card-kind adapter. On a change or an
 * invalidation, both views are shown when the adapter has rows and hidden when it is missing or
 * empty.
 */
package com.torrizo.safebox.fragment.addcard;

import android.database.DataSetObserver;
import android.view.View;

final class CardKindDataObserver extends DataSetObserver {
    final CardKindFragment fragment;

    CardKindDataObserver(CardKindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        // When the fragment's showCardPreview flag is off, neither view is touched.
        if (fragment.showCardPreview) {
            if (fragment.adapter != null && fragment.adapter.getCount() != 0) {
                fragment.cardPreview.setVisibility(View.VISIBLE);
                fragment.emptyHint.setVisibility(View.VISIBLE);
            } else {
                fragment.cardPreview.setVisibility(View.GONE);
                fragment.emptyHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInvalidated() {
        // Invalidation applies the same rule as onChanged, so either callback leaves the views in
        // the same state.
        if (fragment.showCardPreview) {
            if (fragment.adapter != null && fragment.adapter.getCount() != 0) {
                fragment.cardPreview.setVisibility(View.VISIBLE);
                fragment.emptyHint.setVisibility(View.VISIBLE);
            } else {
                fragment.cardPreview.setVisibility(View.GONE);
                fragment.emptyHint.setVisibility(View.GONE);
            }
        }
    }
}
