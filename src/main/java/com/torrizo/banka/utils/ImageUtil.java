package com.torrizo.banka.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageUtil {

	/** 从网络取图片并存入file；useCache为true且file已存在时直接读file。失败返回null */
	public static Bitmap loadBitmapFromWeb(String url, File file, boolean useCache) {
		try {
			if (!useCache || !file.exists()) {
				InputStream in = new URL(url).openStream();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
