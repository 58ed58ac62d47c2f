/*
 * Pops the remark screen when back is clicked, discarding the typed remark.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class RemarkBackListener implements View.OnClickListener {
	final CardRemarkFragment fragment;

	RemarkBackListener(CardRemarkFragment parent) {
		this.fragment = parent;
	}

	public final void onClick(View v) {
		this.fragment.popFragment();
	}
}
