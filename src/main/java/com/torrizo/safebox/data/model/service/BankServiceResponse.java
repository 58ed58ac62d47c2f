/*
 * Response that lists BankService rows with a total count. getErrorCode and getLastModifyTime
 * return the inherited getCode and getTime values under other names.
 */
package com.torrizo.safebox.data.model.service;

import com.torrizo.safebox.data.ApiResponse;

import java.util.List;

public class BankServiceResponse extends ApiResponse {
	private int totalResults;
	private List<BankService> services;

	public int getErrorCode() { return getCode(); }
	/**
	 * Returns the totalResults field rather than the list size, so the two can differ.
	 */
	public int getCount() { return totalResults; }
	public void setTotalResults(int totalResults) { this.totalResults = totalResults; }
	public List<BankService> getServices() { return services; }
	public void setServices(List<BankService> services) { this.services = services; }
	public String getLastModifyTime() { return getTime(); }
}
