package com.torrizo.safebox.data.db.helper;

import android.content.Context;

// The card-BIN table T_Bank_Card(CardBin, BankID) of the bundled bank database
public final class CardDatabaseHelper extends BankDatabaseHelper {
	public CardDatabaseHelper(Context context) {
		super(context);
	}
}
