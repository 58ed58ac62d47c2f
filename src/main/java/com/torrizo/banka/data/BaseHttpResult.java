/*
 * Carries a numeric code and a message from a service reply. parseComm fills an existing instance
 * and needs both keys, while parseJson builds a new instance and substitutes defaults for missing
 * keys.
 */
package com.torrizo.banka.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类主要用于 基础结果 主要是 code 和 msg 两个参数 根据 code 码值来确定 msg 返回的是错误还是 正确提示语
 */
public class BaseHttpResult {

	private int code;
	private String msg;

	public BaseHttpResult() {
	}

	public int getCode() {
		return code;
	}

	/**
	 * 实际提示类容
	 */
	public String getMsg() {
		return msg;
	}

	public void parseComm(JSONObject jsonObj) {
		if (jsonObj != null) {
			try {
				// Both keys are read before either field is assigned, so a reply missing "msg"
				// leaves code and msg untouched (0 and null on a fresh object).
				int code = jsonObj.getInt("code");
				String msg = jsonObj.getString("msg");
				this.code = code;
				this.msg = msg;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public static BaseHttpResult parseJson(String jsonStr) {
		BaseHttpResult result = null;
		if (jsonStr != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				// 登录返回码
				int code = -1;
				if (jsonObj.has("code")) {
					code = jsonObj.getInt("code");
				}
				// 返回的消息提示
				String msg = "";
				if (jsonObj.has("msg")) {
					msg = jsonObj.getString("msg");
				}
				result = new BaseHttpResult();
				result.setCode(code);
				result.setMsg(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
