package com.torrizo.safebox.fragment.addcard.takephoto;

import android.graphics.Bitmap;

final class FrontImageCallback extends com.a.a.b.f.c {
	final TakePhotoFragment fragment;

	FrontImageCallback(TakePhotoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(Bitmap bitmap) {
		// Stores the loaded front image and redraws in case the front is shown.
		TakePhotoFragment.setFrontBitmap(bitmap);
		fragment.showCurrentImage();
	}
}
