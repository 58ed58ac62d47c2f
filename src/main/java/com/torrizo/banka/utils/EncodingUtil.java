package com.torrizo.banka.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

/** 与js的encodeURIComponent/decodeURIComponent相同的编码 */
public class EncodingUtil {

	public static String encodeURIComponent(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("%21", "!")
					.replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
		} catch (Exception e) {
			return s;
		}
	}

	public static String decodeURIComponent(String s) {
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}
