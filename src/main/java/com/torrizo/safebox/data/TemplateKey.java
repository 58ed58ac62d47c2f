/*
 * Lists placeholder tokens such as "{$CardNo}" that template text can contain, each with a numeric
 * code and a display label, and indexes the constants by code in a SparseArray.
 */
package com.torrizo.safebox.data;

import android.util.SparseArray;

import java.io.Serializable;

public enum TemplateKey implements Serializable {
	ID_NO_FULL("{$IdNo}", 0, "身份证号码"), CARD_NO("{$CardNo}", 1, "完整卡号"), CARD_NO_LAST_FOUR(
			"{$CardNoLastFour}", 2, "卡号后4位"), CHECK_PWD("{$CheckPass}", 3, "查询密码"), YEAR_MONTH(
			"{$YYYYMM}", 4, "年月(YYYYMM)"), EMAIL("{$Email}", 5, "电子邮箱"), CARD_NO_LAST_SIX(
			"{$IdNoLastSix}", 6, "卡号后6位"), CUSTOM_NO("{$CustomNo}", 7, "服务绑定号码"), NEW_CHECK_PWD(
			"{$NewCheckPass}", 8, "新密码"), PERIOD("{$Period}", 9, "期数"), MONEY(
			"{$Money}", 10, "金额"),
	DEBITNO("{$DebitNo}", 11, "理财宝卡号");

	private int code;
	private String key;
	private String label;

	/**
	 * Filled once in the static block, with each constant stored under the same number as its code
	 * field; adding a constant needs both its code and a put there.
	 */
	private static SparseArray codeMap = new SparseArray();
	static {
		codeMap.put(0, ID_NO_FULL);
		codeMap.put(1, CARD_NO);
		codeMap.put(2, CARD_NO_LAST_FOUR);
		codeMap.put(3, CHECK_PWD);
		codeMap.put(4, YEAR_MONTH);
		codeMap.put(5, EMAIL);
		codeMap.put(6, CARD_NO_LAST_SIX);
		codeMap.put(7, CUSTOM_NO);
		codeMap.put(8, NEW_CHECK_PWD);
		codeMap.put(9, PERIOD);
		codeMap.put(10, MONEY);
        codeMap.put(11, DEBITNO);
    }

	private TemplateKey(String key, int code, String label) {
		this.code = code;
		this.key = key;
		this.label = label;
	}

	public final String getKey() {
		return key;
	}

	public final String getLabel() {
		return label;
	}
}
