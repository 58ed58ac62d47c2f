/*
 * Click handler whose onClick does nothing, so a view given it swallows clicks.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardNoEmptyListener implements View.OnClickListener {
	final CardNoFragment fragment;

	CardNoEmptyListener(CardNoFragment cardnofragment) {
		this.fragment = cardnofragment;
	}
	public final void onClick(View v) {//消费掉点击事件
	}
}
