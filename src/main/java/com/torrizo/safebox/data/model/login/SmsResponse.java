/*
 * Response that carries a send type and a seconds count on top of the ApiResponse fields; getType
 * reads the sendType field.
 */
package com.torrizo.safebox.data.model.login;

import com.torrizo.safebox.data.ApiResponse;

public class SmsResponse extends ApiResponse {
	private int sendType;
	private int seconds;

	public int getType() { return sendType; }
	public void setSendType(int sendType) { this.sendType = sendType; }
	public int getSeconds() { return seconds; }
	public void setSeconds(int seconds) { this.seconds = seconds; }
}
