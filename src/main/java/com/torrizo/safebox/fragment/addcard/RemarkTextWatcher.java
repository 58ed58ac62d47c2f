/*
 * Caps the remark at 51 characters after each edit and shows a toast whenever text is cut.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.R;
import com.torrizo.safebox.util.AppUtils;

final class RemarkTextWatcher implements TextWatcher {
	final CardRemarkFragment fragment;

	RemarkTextWatcher(CardRemarkFragment cardremarkfragment) {
		this.fragment = cardremarkfragment;
	}

	public final void afterTextChanged(Editable e) {
		String remark = e.toString().trim();
		// Length is measured after trimming; for example, a 52-character remark loses its last
		// character. Deleting from the Editable runs this watcher again, which then finds 51
		// characters and stops.
		if (remark.length() >= 52){
			e.delete(51, remark.length());
			fragment.remarkInput.setSelection(51);
			AppUtils.showToastResId(this.fragment.getActivity(), false, R.string.remark_over_length);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
