/*
 * Holds one display configuration entry decoded from the authority response: button text and link,
 * a regex, a coexist flag, an id and a state. parseAlipayLoginContent fills it field by field,
 * skipping absent keys so their defaults remain, except state, which falls back to STATE_DEFAULT.
 */
package com.torrizo.banka.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此服务会控制支付宝显性
 * 更加服务返回的状态显示相对应的类容
 */
public class AlipayLoginContent {

	public static final String EXTRA_ALIPAY_LOGIN_UTL = "button_link";
	public static final String EXTRA_ALIPAY_LOGIN_REGEX = "alipay_regex";

	public static final int STATE_NOMAL = 0; // 正常状态

	public static final int STATE_FOBIDDEN = 1; // 禁用状态

	/**
	 * Marks a response that carried no state field, kept apart from 0, which is STATE_NOMAL.
	 */
	public static final int STATE_DEFAULT = -1;

	/**
	 * Stays 0 when the JSON has no auto_id.
	 */
	private int auto_id;

	/**
	 * 按钮名字
	 */
	private String button_name = "";

	/**
	 * 跳出支付宝网址
	 */
	private String button_link = "";

	/**
	 * Stays 0 when the JSON has no is_coexist.
	 */
	private int is_coexist;

	/**
	 * Stays null when the JSON has no regex, unlike button_name and button_link, which start as
	 * empty strings.
	 */
	private String regex;

	private int state;

	public AlipayLoginContent() {

	}

	/**
	 * A present key holding an incompatible value, e.g. "state":"x", makes getInt throw
	 * JSONException, which propagates to the caller.
	 */
	public static AlipayLoginContent parseAlipayLoginContent(JSONObject jsonObj)
			throws JSONException {
		AlipayLoginContent result = new AlipayLoginContent();
		if (jsonObj.has("auto_id")) {
			result.setAuto_id(jsonObj.getInt("auto_id"));
		}
		if (jsonObj.has("is_coexist")) {
			result.setIs_coexist(jsonObj.getInt("is_coexist"));
		}
		if (jsonObj.has("state")) {
			result.setState(jsonObj.getInt("state"));
		} else {
			// e.g. {"button_name":"Go"} yields state -1, auto_id 0, is_coexist 0 and a null regex.
			result.setState(STATE_DEFAULT);
		}
		if (jsonObj.has("button_name")) {
			result.setButton_name(jsonObj.getString("button_name"));
		}
		if (jsonObj.has("button_link")) {
			result.setButton_link(jsonObj.getString("button_link"));
		}
		if (jsonObj.has("regex")) {
			result.setRegex(jsonObj.getString("regex"));
		}
		return result;
	}

	public int getAuto_id() {
		return auto_id;
	}

	public String getButton_link() {
		return button_link;
	}

	public String getButton_name() {
		return button_name;
	}

	public int getIs_coexist() {
		return is_coexist;
	}

	public String getRegex() {
		return regex;
	}

	public int getState() {
		return state;
	}

	public void setAuto_id(int auto_id) {
		this.auto_id = auto_id;
	}

	public void setButton_link(String button_link) {
		this.button_link = button_link;
	}

	public void setButton_name(String button_name) {
		this.button_name = button_name;
	}

	public void setIs_coexist(int is_coexist) {
		this.is_coexist = is_coexist;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public void setState(int state) {
		this.state = state;
	}

}
