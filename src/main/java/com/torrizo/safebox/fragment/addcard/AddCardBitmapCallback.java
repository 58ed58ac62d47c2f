/*
 * Universal Image Loader listener that, when a load completes, stores the bitmap as the add-card
 * fragment's front photo and then calls showPhotos to refresh.
 */
package com.torrizo.safebox.fragment.addcard;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AddCardBitmapCallback extends SimpleImageLoadingListener {
    final AddCardFragment fragment;

    AddCardBitmapCallback(final AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
        // Assigned before showPhotos so the refresh sees the new bitmap; the URI and target view
        // are ignored.
        fragment.frontBitmap = bitmap;
        fragment.showPhotos();
    }
}
