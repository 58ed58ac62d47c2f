/*
 * Holds one bank's fields behind plain accessors, several of which read the same field under
 * another name. Fields are filled only through the setters, and color and code have no setter.
 */
package com.torrizo.safebox.data.model;

/**
 * One bank of the Bank table (and of banklist.json). Bank is the same class under the name the
 * parser uses.
 */
public class BankInfo {
	private int bankId;
	private String bankName;
	private String fullName;
	private String simpleName;
	private int isDeleted;
	private String logo;
	private String longTel;
	private String shortTel;
	private int maxFreePeriod;
	private int orderIndex;
	private String pointMall;
	private int color;
	private String code;
	private String wapAddress;

	/**
	 * getId returns bankId, the same value as getBankId, not a row _id.
	 */
	public int getId() { return bankId; }
	public int getBankId() { return bankId; }
	public void setBankId(int bankId) { this.bankId = bankId; }
	/**
	 * getName and getBankName both read bankName.
	 */
	public String getName() { return bankName; }
	public String getBankName() { return bankName; }
	public void setBankName(String bankName) { this.bankName = bankName; }
	public String getFullName() { return fullName; }
	public void setFullName(String fullName) { this.fullName = fullName; }
	/**
	 * getShortName reads the field that setSimpleName writes.
	 */
	public String getShortName() { return simpleName; }
	public void setSimpleName(String simpleName) { this.simpleName = simpleName; }
	public int getIsDeleted() { return isDeleted; }
	public void setIsDeleted(int isDeleted) { this.isDeleted = isDeleted; }
	/**
	 * getIcon and getBankLogo both read logo.
	 */
	public String getIcon() { return logo; }
	public String getBankLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public String getLongTel() { return longTel; }
	public void setLongTel(String longTel) { this.longTel = longTel; }
	public String getShortTel() { return shortTel; }
	public void setShortTel(String shortTel) { this.shortTel = shortTel; }
	public int getMaxFreePeriod() { return maxFreePeriod; }
	public void setMaxFreePeriod(int maxFreePeriod) { this.maxFreePeriod = maxFreePeriod; }
	public int getOrderIndex() { return orderIndex; }
	public void setOrderIndex(int orderIndex) { this.orderIndex = orderIndex; }
	public String getPointMall() { return pointMall; }
	public void setPointMall(String pointMall) { this.pointMall = pointMall; }
	/**
	 * With no setter in this class, color stays 0 and code stays null on a new instance.
	 */
	public int getColor() { return color; }
	public String getCode() { return code; }
	/**
	 * getWebsite returns whatever setWapAddress stored.
	 */
	public String getWebsite() { return wapAddress; }
	public void setWapAddress(String wapAddress) { this.wapAddress = wapAddress; }
}
