/*
 * Holds the content URI and CREATE statement of the bank service table.
 */
package com.torrizo.safebox.data.db.table;

import android.net.Uri;

public class BankServiceTable {
	public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.safeboxnew/bank_service");

	public static String createTableSql() {
		// IF NOT EXISTS makes this harmless to repeat; UNIQUE auto_id allows one row per auto_id.
		return "CREATE TABLE IF NOT EXISTS BankServiceExtNEW(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " auto_id INTEGER UNIQUE, bank_id INTEGER, service_content TEXT,"
				+ " service_type INTEGER, ord INTEGER, card_type INTEGER, description TEXT)";
	}
}
