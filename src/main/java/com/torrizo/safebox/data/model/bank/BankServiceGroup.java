/*
 * One row of the service page: a service type, a title and the group's content items.
 */
package com.torrizo.safebox.data.model.bank;

import java.util.List;

public class BankServiceGroup {
	private int serviceType;
	private String title;
	private List contents;

	public void setServiceType(int serviceType) { this.serviceType = serviceType; }
	/**
	 * Returns the title stored by setTitle.
	 */
	public String getName() { return title; }
	public void setTitle(String title) { this.title = title; }
	public List getContents() { return contents; }
	public void setContents(List contents) { this.contents = contents; }
	// the row shows the number of the group's first item
	public String getPhone() {
		// Items must be BankServiceContent; a null or empty list gives an empty string.
		return contents == null || contents.isEmpty() ? "" : ((BankServiceContent) contents.get(0)).getPhone();
	}
}
