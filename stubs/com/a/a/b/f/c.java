// Stand-in name for Universal Image Loader's SimpleImageLoadingListener (renamed com.a.a.b.f.c): a
// listener that does nothing until a subclass overrides a(bitmap).
package com.a.a.b.f;

import android.graphics.Bitmap;

public class c implements a_2 {
    @Override
    public void a(Bitmap bitmap) {}
}
