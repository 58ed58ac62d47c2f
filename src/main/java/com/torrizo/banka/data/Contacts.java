/*
 * Plain holder for a contact's display name and an untyped list of phone numbers, with nothing
 * beyond get and set on either field.
 */
package com.torrizo.banka.data;

import java.util.List;

/**
 * 通讯录用户信息的类模式
 *         只包含名字和手机号码字段
 */
public class Contacts {
	private String displayName; // 人名
	private List numbers; // 电话

	public String getDisplayName() {
		return displayName;
	}

	public List getNumbers() {
		return numbers;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setNumbers(List numbers) {
		this.numbers = numbers;
	}
}
