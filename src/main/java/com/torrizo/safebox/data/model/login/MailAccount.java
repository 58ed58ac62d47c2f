/*
 * One mail account of a MailAccountListResponse.
 */
package com.torrizo.safebox.data.model.login;

public class MailAccount {
	private String userId;
	private String userName;
	private String time;
	private String email;

	/**
	 * Returns userId.
	 */
	public String getAccountId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	/**
	 * Returns userName; time is only set and never read here.
	 */
	public String getDisplayName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public void setTime(String time) { this.time = time; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
}
