package com.torrizo.safebox.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

// Card photos are files of the image loader's disk cache (safebox/photo), named as given
public final class ImageHelper {
	public static void cacheBitmap(String name, Bitmap bitmap) {
		try {
			ImageLoader.getInstance().getDiskCache().save(name, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
