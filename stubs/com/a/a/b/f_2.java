// Stand-in name for Universal Image Loader's ImageLoader (renamed com.a.a.b.f_2): hands on to
// com.nostra13.universalimageloader 1.9.5. a() = getInstance, a(configuration) = init,
// a(uri, listener) = loadImage (a plain file path is taken as a file:// URI).
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() { return INSTANCE; }

    public void a(g_2 configuration) { ImageLoader.getInstance().init(configuration.configuration); }

    public void a(String uri, final a_2 listener) {
        ImageLoader.getInstance().loadImage(uri.contains("://") ? uri : "file://" + uri,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        listener.a(bitmap);
                    }
                });
    }
}
