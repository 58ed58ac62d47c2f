package com.torrizo.banka.interfaces;

public interface OnOpenMapListener {
	void onOpenMap(String callbackId);
}
