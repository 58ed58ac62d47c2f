package com.torrizo.safebox.fragment.addcard;

import android.graphics.Bitmap;

import com.a.a.b.f.a_2;

final class CardImageLoadCallback implements a_2 {
    final AddCardFragment fragment;

    CardImageLoadCallback(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bitmap bitmap) {
        // Stores the bitmap passed in as the fragment's backBitmap.
        fragment.backBitmap = bitmap;
        fragment.showPhotos();
    }
}
