/*
 * When an image load finishes, stores the bitmap in the add-card fragment's backBitmap and then
 * calls showPhotos. Failures and cancellations keep the parent class's default handling.
 */
package com.torrizo.safebox.fragment.addcard;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CardImageLoadCallback extends SimpleImageLoadingListener {
    final AddCardFragment fragment;

    CardImageLoadCallback(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        fragment.backBitmap = bitmap;
        fragment.showPhotos();
    }
}
