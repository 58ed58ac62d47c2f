package com.torrizo.banka.interfaces;

public interface OnOpenMailImportListener {
	void onOpen();
}
