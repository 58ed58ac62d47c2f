/*
 * Result of a backup step: a status, a message and a count.
 */
package com.torrizo.safebox.data.model.backup;

public class OperationResult {
	private NetworkStatus status;
	private String message;
	private int count;

	public NetworkStatus getStatus() { return status; }
	public void setStatus(NetworkStatus status) { this.status = status; }
	/**
	 * message has a setter but no getter in this class.
	 */
	public void setMessage(String message) { this.message = message; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
}
