package com.torrizo.banka.interfaces;

public interface OnYixinPaymentListener {
	void onYixinPayment(String params, String callbackId);
}
