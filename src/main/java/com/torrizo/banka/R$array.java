package com.torrizo.banka;

public final class R$array {
	
	 /**
	  * Android id layout 0x7f package, 0x06 type, entry index 0.
	  */
	 public static final int banka_select_photo=0x7f060000;

	 
}
