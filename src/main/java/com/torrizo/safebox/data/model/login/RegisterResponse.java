/*
 * A registration answer adding a user name and password to ApiResponse; both are only written,
 * with no getters.
 */
package com.torrizo.safebox.data.model.login;

import com.torrizo.safebox.data.ApiResponse;

public class RegisterResponse extends ApiResponse {
	private String userName;
	private String password;

	public void setUserName(String userName) { this.userName = userName; }
	public void setPassword(String password) { this.password = password; }
}
