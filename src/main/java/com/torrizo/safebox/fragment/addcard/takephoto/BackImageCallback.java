package com.torrizo.safebox.fragment.addcard.takephoto;

import android.graphics.Bitmap;

final class BackImageCallback extends com.a.a.b.f.c {
	final TakePhotoFragment fragment;

	BackImageCallback(TakePhotoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(Bitmap bitmap) {
		// Stores the loaded back image and redraws in case the back is shown.
		TakePhotoFragment.setBackBitmap(bitmap);
		fragment.showCurrentImage();
	}
}
