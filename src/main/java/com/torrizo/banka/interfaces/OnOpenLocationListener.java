package com.torrizo.banka.interfaces;

public interface OnOpenLocationListener {
	void onOpenLocation(String params, String callbackId);
}
