/*
 * An answer listing mail accounts; accounts stays null until setAccounts is called.
 */
package com.torrizo.safebox.data.model.login;

import com.torrizo.safebox.data.ApiResponse;

import java.util.List;

public class MailAccountListResponse extends ApiResponse {
	private List<MailAccount> accounts;

	public List<MailAccount> getAccounts() { return accounts; }
	public void setAccounts(List<MailAccount> accounts) { this.accounts = accounts; }
}
