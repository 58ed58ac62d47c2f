/*
 * Holds a card row's icon, number and check views, so a recycled row can be rebound without
 * finding them again.
 */
package com.torrizo.safebox.fragment.addcard;

import android.widget.ImageView;
import android.widget.TextView;

final class CardKindViewHolder {
	final CardKindAdapter adapter;
	TextView nameView;
	ImageView leftIcon, checkView;

	CardKindViewHolder(CardKindAdapter parent) {
		super();
		this.adapter = parent;
	}
}
