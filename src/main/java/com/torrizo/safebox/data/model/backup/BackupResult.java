/*
 * A backup answer that adds a count to the fields of ApiResponse.
 */
package com.torrizo.safebox.data.model.backup;

import com.torrizo.safebox.data.ApiResponse;

public class BackupResult extends ApiResponse {
	private int count;

	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
}
