package com.torrizo.banka.data;

/** 支付宝登录第一页的返回：code、msg和bank_token */
public class AlipayLoadFirstPageResponse extends BaseHttpResult {

	private String bank_token = "";

	public String getBank_token() {
		return bank_token;
	}

	public void setBank_token(String bank_token) {
		this.bank_token = bank_token;
	}
}
