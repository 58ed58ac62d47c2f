package com.torrizo.banka.interfaces;

public interface OnOpenFuyouListener {
	void onOpenFuyou(String params);
}
