/*
 * Toggles the fragment's flash mode between 0 (off) and 1 (on) when the title bar's right
 * container is tapped, and swaps the right icon to match.
 */
package com.torrizo.safebox.fragment.addcard.takephoto;

import android.view.View;

import com.torrizo.safebox.R;

final class FlashToggleListener implements View.OnClickListener {
	final TakePhotoFragment fragment;

	FlashToggleListener(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Any value other than 0 or 1 is left unchanged.
		if (fragment.flashMode == 1) {
			// 闪关灯关闭
			fragment.flashMode = 0;
			fragment.titleLayout.showRightIcon(R.drawable.flash_off);
		} else if (fragment.flashMode == 0) {
			// 闪关灯开启
			fragment.flashMode = 1;
			fragment.titleLayout.showRightIcon(R.drawable.flash_on);
		}
	}
}
