/*
 * Holds the content URI and CREATE statement of the Bank table.
 */
package com.torrizo.safebox.data.db.table;

import android.net.Uri;

public class BankTable {
	public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.safeboxnew/bank");

	public static String createTableSql() {
		// bank_id is UNIQUE, one row per bank; IF NOT EXISTS keeps existing rows when the
		// statement runs again.
		return "CREATE TABLE IF NOT EXISTS Bank(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " bank_id INTEGER UNIQUE, bank_name TEXT, full_name TEXT, simple_name TEXT,"
				+ " is_deleted INTEGER, logo TEXT, long_tel TEXT, short_tel TEXT,"
				+ " max_free_peirod INTEGER, order_index INTEGER, point_mall TEXT)";
	}
}
