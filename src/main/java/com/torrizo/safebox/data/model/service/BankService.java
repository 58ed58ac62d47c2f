package com.torrizo.safebox.data.model.service;

/**
 * One row of BankServiceExtNEW. Its content is a JSON array of BankServiceContent items;
 * service type 1 is phone, 2 is SMS; card type 1 credit, 2 deposit (as CardType).
 */
public class BankService {
	private long autoId;
	private int bankId;
	private String serviceContent;
	private int serviceType;
	private int ord;
	private int cardType;
	private String description;

	public long getAutoId() { return autoId; }
	public void setAutoId(long autoId) { this.autoId = autoId; }
	public int getBankId() { return bankId; }
	public void setBankId(int bankId) { this.bankId = bankId; }
	public String getContent() { return serviceContent; }
	public void setServiceContent(String serviceContent) { this.serviceContent = serviceContent; }
	public int getServiceType() { return serviceType; }
	public void setServiceType(int serviceType) { this.serviceType = serviceType; }
	public int getOrd() { return ord; }
	public void setOrd(int ord) { this.ord = ord; }
	public int getCardType() { return cardType; }
	// status 1 marks a credit-card service
	public int getStatus() { return cardType; }
	public void setCardType(int cardType) { this.cardType = cardType; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
