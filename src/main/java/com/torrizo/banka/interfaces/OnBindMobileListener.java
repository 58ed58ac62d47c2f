package com.torrizo.banka.interfaces;

public interface OnBindMobileListener {
	void onBindMobile();
}
