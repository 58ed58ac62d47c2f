package com.torrizo.safebox.data.model.bank;

import java.io.Serializable;

/**
 * One phone number or SMS command of a bank service. operator: 0 any, 1/2/3 one mobile
 * operator. An SMS item sends its template to its phone number.
 */
public class BankServiceContent implements Serializable {
	private String title;
	private String name;
	private String description;
	private String phone;
	private String template;
	private int operator;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getPhone() { return phone; }
	public String getNumber() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getTemplate() { return template; }
	public void setTemplate(String template) { this.template = template; }
	public int getOperator() { return operator; }
	public void setOperator(int operator) { this.operator = operator; }
}
