package com.torrizo.banka;

public final class R$style {

	/**
	 * 2131296256 is 0x7f090000: type 0x09, entry 0.
	 */
	public static final int Activity_Dialog = 2131296256;  

}
