package com.torrizo.banka.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** 回给网页的结果: {"code":..,"msg":..,name:值} */
public class RespJsonUtil {

	public static String constructResp(int code, String msg, String name, JSONObject obj) {
		return construct(code, msg, name, obj);
	}

	public static String constructRespWithStr(int code, String msg, String name, String value) {
		return construct(code, msg, name, value);
	}

	public static String constructRespWithInteger(int code, String msg, String name, int value) {
		return construct(code, msg, name, value);
	}

	public static String constructRespWithBoolean(int code, String msg, String name, boolean value) {
		return construct(code, msg, name, value);
	}

	private static String construct(int code, String msg, String name, Object value) {
		JSONObject resp = new JSONObject();
		try {
			resp.put("code", code);
			resp.put("msg", msg);
			if (name != null) {
				resp.put(name, value == null ? JSONObject.NULL : value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resp.toString();
	}
}
