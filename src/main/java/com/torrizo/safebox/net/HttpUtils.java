package com.torrizo.safebox.net;

import java.util.List;

public final class HttpUtils {
	// GET with the common fields; null unless the server answers 200
	public static String doGet(String url, List params) {
		return ApiRequests.get(url, params);
	}
}
