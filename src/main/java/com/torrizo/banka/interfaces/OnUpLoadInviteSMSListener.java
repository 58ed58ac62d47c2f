package com.torrizo.banka.interfaces;

public interface OnUpLoadInviteSMSListener {
	void onUpLoadInviteSMS(String tel, String txt);
}
