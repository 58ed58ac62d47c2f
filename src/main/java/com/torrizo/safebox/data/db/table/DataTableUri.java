package com.torrizo.safebox.data.db.table;

import android.net.Uri;

// The SysMaster table: the signed-in user's saved login text
public class DataTableUri {
	public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.safeboxnew/sysmaster");

	public static String createTableSql() {
		return "CREATE TABLE IF NOT EXISTS SysMaster(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_info TEXT)";
	}
}
