/*
 * Keeps the storage answer's fields on top of ApiResponse. Every field is set through its own
 * setter, and only the card count can be read back.
 */
package com.torrizo.safebox.data.model.login;

import com.torrizo.safebox.data.ApiResponse;

// The user's cloud storage, as getCardCloudStorageByUserId answers it
public class AccountResult extends ApiResponse {
	private int storageId;
	private int userId;
	private int cardCount;
	private String fileDirectory;
	/**
	 * createDate and modifyDate are stored as longs exactly as given; no unit conversion happens
	 * here.
	 */
	private long createDate;
	private long modifyDate;

	public void setStorageId(int storageId) { this.storageId = storageId; }
	public void setUserId(int userId) { this.userId = userId; }
	/**
	 * Returns cardCount, the one field with a getter here.
	 */
	public int getCount() { return cardCount; }
	public void setCardCount(int cardCount) { this.cardCount = cardCount; }
	public void setFileDirectory(String fileDirectory) { this.fileDirectory = fileDirectory; }
	public void setCreateDate(long createDate) { this.createDate = createDate; }
	public void setModifyDate(long modifyDate) { this.modifyDate = modifyDate; }
}
