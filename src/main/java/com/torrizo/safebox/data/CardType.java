/*
 * Lists card kinds with codes 1 to 3 and display labels; fromCode scans the constants in order and
 * returns null for any other code, such as 0.
 */
package com.torrizo.safebox.data;

/**
 * 卡片种类
 */
public enum CardType {
	CREDIT(1, "信用卡"), DEPOSIT(2, "储蓄卡"), OTHER(3, "其他卡");

	private int code;
	private String label;

	CardType(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public final int getCode() {
		return code;
	}

	public final String getLabel() {
		return label;
	}

	public static CardType fromCode(int code) {
		CardType[] types = CardType.values();
		for (CardType type : types) {
			if (type.code == code) {
				return type;
			}
		}

		return null;
	}
}
