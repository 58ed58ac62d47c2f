/*
 * Holds the name text and check icon of one card type row, filled once by CardTypeAdapter and kept
 * as the row's tag.
 */
package com.torrizo.safebox.fragment.addcard;

import android.widget.ImageView;
import android.widget.TextView;

final class CardTypeViewHolder {
    ImageView checkView;
    TextView nameView;
    final CardTypeAdapter adapter;

    CardTypeViewHolder(final CardTypeAdapter cardTypeAdapter) {
        adapter = cardTypeAdapter;
    }
}
