/*
 * Carries one card between a SafeboxCard row, the edit screens and serialization. Each field sits
 * behind several accessor names, and CardDao uses only one set of them, so a value set under any
 * alias is what gets stored. The two Bitmap fields are transient and are lost when the object is
 * serialized. copy() gives a field-by-field clone for edits.
 */
package com.torrizo.safebox.data.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One card of the SafeboxCard table. Several screens name the same value differently; each
 * group of getters and setters below stands on one field.
 */
public class CardInfo implements Serializable, Cloneable {
	/**
	 * The row _id; 0 on a new card until CardDao.save or queryCards sets it.
	 */
	private long id;
	/**
	 * The key that CardDao.update matches through card_uuid; getCardId and getGuid return it too.
	 */
	private String uuid;
	private String cardNo;
	private int bankId;
	private int userId;
	private String bankName;
	private String simpleName;
	/**
	 * bankLogo, bankColor and bankCode have setters only and are not in CardDao.toValues, so they
	 * are never stored in the table.
	 */
	private String bankLogo;
	private int bankColor;
	private String bankCode;
	private String cardKind;
	/**
	 * Stored as card_color; CardDao writes it through getCardStyle and reads it back through
	 * setCardColor.
	 */
	private int cardColor;
	private int cardType;
	private double limit;
	/**
	 * Kept in the annul_free column; getAnnualFee, getFee, setFee and setAnnulFreeAmount all use
	 * this field.
	 */
	private double fee;
	/**
	 * Stored as card_holder; setUserName and getUserName reach this same field, not a separate
	 * user name.
	 */
	private String holder;
	private String validDate;
	private int billDay;
	private int payDueDay;
	private String remark;
	private String balanceRemind;
	private int order;
	private String desc;
	/**
	 * Stored as positive_photo, with backPhoto as negative_photo; the Path, Photo and bare-name
	 * accessors all share these two fields.
	 */
	private String frontPhoto;
	private String backPhoto;
	// decoded photos of a migrated card, kept only until they are written as files
	private transient Bitmap frontImage;
	private transient Bitmap backImage;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }

	public String getUuid() { return uuid; }
	public void setUuid(String uuid) { this.uuid = uuid; }
	public String getCardId() { return uuid; }
	public void setCardId(String uuid) { this.uuid = uuid; }
	public String getGuid() { return uuid; }
	public void setGuid(String uuid) { this.uuid = uuid; }

	public String getCardNo() { return cardNo; }
	public void setCardNo(String cardNo) { this.cardNo = cardNo; }
	public String getCardNumber() { return cardNo; }
	public void setCardNumber(String cardNo) { this.cardNo = cardNo; }

	public int getBankId() { return bankId; }
	public void setBankId(int bankId) { this.bankId = bankId; }
	public int getUserId() { return userId; }
	public void setUserId(int userId) { this.userId = userId; }

	public String getBankName() { return bankName; }
	public void setBankName(String bankName) { this.bankName = bankName; }
	public String getBankFullName() { return bankName; }
	public void setBankFullName(String bankName) { this.bankName = bankName; }
	public String getBankSimpleName() { return simpleName; }
	public void setBankSimpleName(String simpleName) { this.simpleName = simpleName; }
	public void setBankShortName(String simpleName) { this.simpleName = simpleName; }
	public void setBankLogo(String bankLogo) { this.bankLogo = bankLogo; }
	public void setBankIcon(String bankLogo) { this.bankLogo = bankLogo; }
	public void setBankColor(int bankColor) { this.bankColor = bankColor; }
	public void setBankCode(String bankCode) { this.bankCode = bankCode; }

	public String getCardKind() { return cardKind; }
	public void setCardKind(String cardKind) { this.cardKind = cardKind; }
	public String getKind() { return cardKind; }
	public void setKind(String cardKind) { this.cardKind = cardKind; }
	public void setCardName(String cardKind) { this.cardKind = cardKind; }
	/**
	 * Returns cardKind, not a bank or holder name.
	 */
	public String getName() { return cardKind; }

	public int getCardStyle() { return cardColor; }
	public void setCardStyle(int cardColor) { this.cardColor = cardColor; }
	public void setCardColor(int cardColor) { this.cardColor = cardColor; }
	/**
	 * Same value as getCardStyle.
	 */
	public int getBackColor() { return cardColor; }
	public void setBackColor(int cardColor) { this.cardColor = cardColor; }

	public int getCardType() { return cardType; }
	public void setCardType(int cardType) { this.cardType = cardType; }
	public int getType() { return cardType; }
	public void setType(int cardType) { this.cardType = cardType; }

	/**
	 * getCreditLimit and getLimit read the same limit that setAmount and setLimit write.
	 */
	public double getCreditLimit() { return limit; }
	public double getLimit() { return limit; }
	public void setLimit(double limit) { this.limit = limit; }
	public void setAmount(double limit) { this.limit = limit; }

	public double getAnnualFee() { return fee; }
	public void setAnnulFreeAmount(double fee) { this.fee = fee; }
	public double getFee() { return fee; }
	public void setFee(double fee) { this.fee = fee; }

	public String getHolder() { return holder; }
	public void setHolderName(String holder) { this.holder = holder; }
	public String getUserName() { return holder; }
	public void setUserName(String holder) { this.holder = holder; }

	public String getValidDate() { return validDate; }
	public void setValidDate(String validDate) { this.validDate = validDate; }

	public int getBillDay() { return billDay; }
	public void setBillDay(int billDay) { this.billDay = billDay; }
	/**
	 * Returns billDay, an int day rather than a date; getPayDate likewise returns payDueDay.
	 */
	public int getBillDate() { return billDay; }
	public void setBillDate(int billDay) { this.billDay = billDay; }
	public int getPayDueDay() { return payDueDay; }
	public void setPayDueDay(int payDueDay) { this.payDueDay = payDueDay; }
	public int getPayDate() { return payDueDay; }
	public void setPayDate(int payDueDay) { this.payDueDay = payDueDay; }

	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getBalanceRemind() { return balanceRemind; }
	public void setBalanceRemind(String balanceRemind) { this.balanceRemind = balanceRemind; }
	public String getNotification() { return balanceRemind; }
	public void setNotification(String balanceRemind) { this.balanceRemind = balanceRemind; }

	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
	public void setCardOrder(int order) { this.order = order; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }

	public String getFrontPhotoName() { return frontPhoto; }
	public void setFrontPhotoName(String frontPhoto) { this.frontPhoto = frontPhoto; }
	public String getFrontPhoto() { return frontPhoto; }
	public String getFrontPath() { return frontPhoto; }
	public void setFrontPath(String frontPhoto) { this.frontPhoto = frontPhoto; }
	public String getFront() { return frontPhoto; }
	public void setFront(String frontPhoto) { this.frontPhoto = frontPhoto; }

	public String getBackPhotoName() { return backPhoto; }
	public void setBackPhotoName(String backPhoto) { this.backPhoto = backPhoto; }
	public String getBackPhoto() { return backPhoto; }
	public void setBackPhoto(String backPhoto) { this.backPhoto = backPhoto; }
	public String getBackPath() { return backPhoto; }
	public String getBack() { return backPhoto; }
	public void setBack(String backPhoto) { this.backPhoto = backPhoto; }

	/**
	 * Returns the Bitmap stored by setPositiveBitmap; getBackImage pairs with setNegativeBitmap.
	 */
	public Bitmap getFrontImage() { return frontImage; }
	public void setPositiveBitmap(Bitmap frontImage) { this.frontImage = frontImage; }
	public Bitmap getBackImage() { return backImage; }
	public void setNegativeBitmap(Bitmap backImage) { this.backImage = backImage; }

	/** A copy of every field, for an edit that is kept apart until it is saved. */
	public CardInfo copy() {
		try {
			// Object.clone copies each field as it is, so the copy shares the original's String
			// and Bitmap objects; strings cannot change, but the Bitmaps are the same mutable
			// objects.
			return (CardInfo) clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so clone cannot throw here; AssertionError marks
			// that path as impossible.
			throw new AssertionError(e);
		}
	}
}
