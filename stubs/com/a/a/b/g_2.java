// Stand-in name for Universal Image Loader's ImageLoaderConfiguration (renamed com.a.a.b.g_2): holds the
// library's configuration.
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    final ImageLoaderConfiguration configuration;

    g_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
