/*
 * Response body that carries an email value on top of the shared ApiResponse fields.
 */
package com.torrizo.safebox.data.model.login;

import com.torrizo.safebox.data.ApiResponse;

public class SendPassResponse extends ApiResponse {
	private String email;

	public void setEmail(String email) { this.email = email; }
}
