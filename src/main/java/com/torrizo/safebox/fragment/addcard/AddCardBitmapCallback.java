package com.torrizo.safebox.fragment.addcard;

import android.graphics.Bitmap;

/**
 * Callback that stores the bitmap it receives as the fragment's front bitmap.
 */
final class AddCardBitmapCallback implements com.a.a.b.f.a_2 {
    final AddCardFragment fragment;

    AddCardBitmapCallback(final AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public final void a(final Bitmap bitmap) {
        fragment.frontBitmap = bitmap;
        fragment.showPhotos();
    }
}
