/*
 * Holds the content URI of the card table and the SQL that builds it.
 */
package com.torrizo.safebox.data.db.table;

import android.net.Uri;

// The SafeboxCard table: one row per card, card_uuid keys REPLACE INTO
public class AccountTableUri {
	public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.safeboxnew/safeboxcard");

	/**
	 * Run before createTableSql; dropping the table first means every stored card is lost when it
	 * is rebuilt.
	 */
	public static String createPrerequisiteSql() {
		return "DROP TABLE IF EXISTS SafeboxCard";
	}

	/**
	 * card_uuid is UNIQUE, so no two rows share a uuid; _id grows by AUTOINCREMENT and is the key
	 * CardDao deletes by.
	 */
	public static String createTableSql() {
		return "CREATE TABLE SafeboxCard(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,"
				+ " user_name TEXT, card_no TEXT, card_color INTEGER, bank_id INTEGER, bank_name TEXT,"
				+ " simple_name TEXT, valid_date TEXT, card_holder TEXT, bill_date INTEGER,"
				+ " pay_due_date INTEGER, card_limit REAL, card_kind TEXT, bill_date_type INTEGER,"
				+ " card_order INTEGER, remark TEXT, card_type INTEGER, desc TEXT, annul_free REAL,"
				+ " balance_remind TEXT, positive_photo TEXT, negative_photo TEXT, card_uuid TEXT UNIQUE)";
	}
}
