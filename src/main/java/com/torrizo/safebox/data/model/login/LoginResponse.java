/*
 * The login answer: the raw sui text, the LoginInfo parsed from it and other login fields.
 */
package com.torrizo.safebox.data.model.login;

import com.torrizo.safebox.data.ApiResponse;

public class LoginResponse extends ApiResponse {
	private String sui;
	private LoginInfo loginInfo;
	/**
	 * mailCount, bbsApiUrl, ucTime, ucCode and password are only written; no getter reads them
	 * here.
	 */
	private int mailCount;
	private String bbsApiUrl;
	private String ucTime;
	private String ucCode;
	private String password;

	public void setSui(String sui) { this.sui = sui; }
	// the "sui" text holds UserId and Token; DatabaseProvider keeps it as the saved login
	public String getSui() { return sui; }
	public void setLoginInfo(LoginInfo loginInfo) { this.loginInfo = loginInfo; }
	/**
	 * Returns the LoginInfo stored by setLoginInfo, not the sui text.
	 */
	public LoginInfo getUserInfo() { return loginInfo; }
	public void setMailCount(int mailCount) { this.mailCount = mailCount; }
	public void setBbsApiUrl(String bbsApiUrl) { this.bbsApiUrl = bbsApiUrl; }
	public void setUcTime(String ucTime) { this.ucTime = ucTime; }
	public void setUcCode(String ucCode) { this.ucCode = ucCode; }
	public void setPassword(String password) { this.password = password; }
}
