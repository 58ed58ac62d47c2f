package com.torrizo.banka.interfaces;

public interface OnImportBankCompleteListener {
	void onImportComplete();
}
