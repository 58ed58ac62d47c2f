/*
 * Closes the photo screen when the title bar's left container is tapped, by popping the owning
 * fragment.
 */
package com.torrizo.safebox.fragment.addcard.takephoto;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final TakePhotoFragment fragment;

	CloseClickListener(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.popFragment();
	}
}
