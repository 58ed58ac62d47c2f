// Stand-in name for Universal Image Loader's FileNameGenerator (renamed com.a.a.a.a.b.a_2): a(uri) gives
// the cache file name.
package com.a.a.a.a.b;

public interface a_2 {
    String a(String imageUri);
}
