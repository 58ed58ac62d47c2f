/*
 * Click handler with an empty body, so clicks on a view given it are taken and ignored.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class PayDueDateEmptyListener implements View.OnClickListener {
	final CardPayDueDateFragment fragment;
	
	PayDueDateEmptyListener(CardPayDueDateFragment fragment) {
		this.fragment = fragment;
	}
	public final void onClick(View v) {
		//消费掉点击事件
	}
}
