// Stand-in name for Universal Image Loader's ImageLoadingListener (renamed com.a.a.b.f.a_2): a(bitmap) is
// called with the loaded image.
package com.a.a.b.f;

import android.graphics.Bitmap;

public interface a_2 {
    void a(Bitmap bitmap);
}
