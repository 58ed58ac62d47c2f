/*
 * Creates the safeboxnew.db SQLite file at schema version 1 and takes each table's DDL from the
 * AccountTableUri, BankTable, BankServiceTable and DataTableUri classes. onCreate runs the
 * AccountTableUri prerequisite statement first and then the four create statements, and onUpgrade
 * repeats that sequence only when the stored version is 0 or below.
 */
package com.torrizo.safebox.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torrizo.safebox.data.db.table.AccountTableUri;
import com.torrizo.safebox.data.db.table.BankServiceTable;
import com.torrizo.safebox.data.db.table.BankTable;
import com.torrizo.safebox.data.db.table.DataTableUri;

public final class SafeBoxDatabaseHelper extends SQLiteOpenHelper {
	public SafeBoxDatabaseHelper(Context context) {
		super(context, "safeboxnew.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(AccountTableUri.createPrerequisiteSql());
		db.execSQL(AccountTableUri.createTableSql());
		db.execSQL(BankTable.createTableSql());
		db.execSQL(BankServiceTable.createTableSql());
		db.execSQL(DataTableUri.createTableSql());

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade from version 1 or higher runs nothing, so the existing schema is left as it
		// is.
		if (oldVersion <= 0) {
			db.execSQL(AccountTableUri.createPrerequisiteSql());
			db.execSQL(AccountTableUri.createTableSql());
			db.execSQL(BankTable.createTableSql());
			db.execSQL(BankServiceTable.createTableSql());
			db.execSQL(DataTableUri.createTableSql());
		}
	}
}
