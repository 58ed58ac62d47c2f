package com.torrizo.safebox.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder {
	// null for a blank path or a file that is missing or no image
	public static Bitmap decodeSampledBitmap(String path, int sampleSize) {
		if (AppUtils.isBlank(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
