/*
 * Click handler with an empty body. A view given it takes its clicks, which then do nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardLimitEmptyListener implements View.OnClickListener {
	final CardLimitFragment fragment;
	
	CardLimitEmptyListener(CardLimitFragment fragment) {
		this.fragment = fragment;
	}
	public final void onClick(View v) {//消费掉点击事件
		return;
	}
}
