/*
 * Holds one card's data as a mutable bean, with fields that match most of the SafeboxCard columns
 * the provider's bulk insert binds, plus a separate row id. Each setter stores its argument
 * unchanged with no validation, so String fields stay null and int fields stay 0 until set. Bill
 * date, pay due date, kind, order and bill date type are ints, while the valid date, photos, uuid
 * and free-text fields are Strings. The class does no conversion to or from ContentValues or
 * Cursor.
 */
package com.torrizo.safebox.data.model;

public final class CardRecord {

	/**
	 * Declared long, the width SQLite uses for row ids, unlike the int user and bank ids.
	 */
	private long rowId;

	private int userId;
	private String userName;
	private String cardNo;
	private int cardColor;
	private int bankId;
	private String bankName;
	private String simpleName;
	private String validDate;
	private String cardHolder;
	private String cardType;
	/**
	 * Held as a plain int, so no day or range check applies when it is set.
	 */
	private int billDate;
	private int payDueDate;
	private int cardKind;
	private String remark;
	private int billDateType;
	private int cardOrder;// 卡的顺序
	private String desc;
	private String annulFree;
	private String balanceRemind; // 余额到帐提醒
	private String positivePhoto; // 正面图
	private String negativePhoto; // 反面图
	private String cardUuid; // uuid

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Stores the value with no check against any existing row.
	 */
	public void setRowId(long rowId) {
		this.rowId = rowId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setCardColor(int cardColor) {
		this.cardColor = cardColor;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardKind(int cardKind) {
		this.cardKind = cardKind;

	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;

	}

	/**
	 * Puts bankId back to 0, the value an int field has before any assignment; the class has no
	 * other method that reads or writes bankId.
	 */
	public void resetBankId() {
		bankId = 0;
	}

	public void setBillDate(int billDate) {
		this.billDate = billDate;

	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public int getCardKind() {
		return cardKind;
	}

	public void setPayDueDate(int payDueDate) {
		this.payDueDate = payDueDate;

	}

	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}

	public int getBillDate() {
		return billDate;
	}

	public void setCardOrder(int cardOrder) {
		this.cardOrder = cardOrder;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public int getPayDueDate() {
		return payDueDate;
	}

	public void setBillDateType(int billDateType) {
		this.billDateType = billDateType;

	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setNegativePhoto(String negativePhoto) {
		this.negativePhoto = negativePhoto;
	}

	public String getBankName() {
		return bankName;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCardOrder() {
		return cardOrder;
	}

	public void setAnnulFree(String annulFree) {
		this.annulFree = annulFree;
	}

	public String getRemark() {
		return remark;
	}

	public void setBalanceRemind(String balanceRemind) {
		this.balanceRemind = balanceRemind;
	}

	public int getBillDateType() {
		return billDateType;
	}

	public void setPositivePhoto(String positivePhoto) {
		this.positivePhoto = positivePhoto;
	}

	public String getNegativePhoto() {
		return negativePhoto;
	}

	/**
	 * Any String is accepted; uniqueness or format is not checked here.
	 */
	public void setCardUuid(String cardUuid) {
		this.cardUuid = cardUuid;
	}

	public String getDesc() {
		return desc;
	}

	public String getAnnulFree() {
		return annulFree;
	}

	public String getBalanceRemind() {
		return balanceRemind;
	}

	public String getPositivePhoto() {
		return positivePhoto;
	}

	public String getCardUuid() {
		return cardUuid;
	}

}
