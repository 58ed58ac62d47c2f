/*
 * Holds the user fields of the login answer. Most of them are write-only here: only userId, token
 * and userName can be read back, so the others are filled but never read through this class.
 */
package com.torrizo.safebox.data.model.login;

/**
 * The signed-in user, parsed from the login answer's "sui" text (and saved as that text).
 */
public class LoginInfo {
	/**
	 * userId is kept as a String; getId and getUserId both return it.
	 */
	private String userId;
	/**
	 * The token read back with userId after login.
	 */
	private String token;
	private String figureUrl;
	private String from;
	private String lastLoginTime;
	private String loginTime;
	private String mobile;
	private String outId;
	private String qq;
	/**
	 * status and sex are ints, while every other field, times included, is kept as a String.
	 */
	private int status;
	private String regTime;
	private String userName;
	private String faceImg;
	private String displayName;
	private String cName;
	private int sex;

	public String getUserId() { return userId; }
	public String getId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public void setFigureUrl(String figureUrl) { this.figureUrl = figureUrl; }
	public void setFrom(String from) { this.from = from; }
	public void setLastLoginTime(String lastLoginTime) { this.lastLoginTime = lastLoginTime; }
	public void setLoginTime(String loginTime) { this.loginTime = loginTime; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public void setOutId(String outId) { this.outId = outId; }
	public void setQq(String qq) { this.qq = qq; }
	public void setStatus(int status) { this.status = status; }
	public void setRegTime(String regTime) { this.regTime = regTime; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public void setFaceImg(String faceImg) { this.faceImg = faceImg; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public void setCName(String cName) { this.cName = cName; }
	public void setSex(int sex) { this.sex = sex; }
}
