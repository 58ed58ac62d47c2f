package com.torrizo.safebox.data.model;

import com.torrizo.safebox.data.ApiResponse;

import java.util.List;

public class BankList extends ApiResponse {
	private List<Bank> banks;

	public List<Bank> getBanks() { return banks; }
	public void setBanks(List<Bank> banks) { this.banks = banks; }
	// the server's time of the answer is the point the next incremental fetch starts from
	public String getLastModifyTime() { return getTime(); }
}
