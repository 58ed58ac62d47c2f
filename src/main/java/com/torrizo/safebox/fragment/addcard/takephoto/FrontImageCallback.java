/*
 * Receives the front-side image once the image loader finishes decoding it, stores it in the
 * fragment's static front bitmap and refreshes the preview through showCurrentImage.
 */
package com.torrizo.safebox.fragment.addcard.takephoto;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class FrontImageCallback extends SimpleImageLoadingListener {
	final TakePhotoFragment fragment;

	FrontImageCallback(TakePhotoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		TakePhotoFragment.setFrontBitmap(bitmap);
		fragment.showCurrentImage();
	}
}
