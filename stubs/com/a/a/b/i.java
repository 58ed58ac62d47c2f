// Stand-in name for Universal Image Loader's ImageLoaderConfiguration.Builder (renamed com.a.a.b.i): hands
// on to the library's builder. a() and b() are its two argument-less options,
// denyCacheImageMultipleSizesInMemory and writeDebugLogs; a(cache) = diskCache; c() = build.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class i extends ImageLoaderConfiguration.Builder {
    public i(Context context) { super(context); }

    public i a() { denyCacheImageMultipleSizesInMemory(); return this; }

    public i b() { writeDebugLogs(); return this; }

    public i a(com.a.a.a.a.a.b cache) { diskCache(cache); return this; }

    public g_2 c() { return new g_2(build()); }
}
