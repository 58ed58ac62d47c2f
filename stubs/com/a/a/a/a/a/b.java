// Stand-in name for Universal Image Loader's UnlimitedDiskCache (renamed com.a.a.a.a.a.b): hands on to
// com.nostra13.universalimageloader 1.9.5.
package com.a.a.a.a.a;

import com.a.a.a.a.b.a_2;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b extends UnlimitedDiskCache {
    public b(File cacheDir, File reserveCacheDir, a_2 names) {
        super(cacheDir, reserveCacheDir, names::a);
    }
}
