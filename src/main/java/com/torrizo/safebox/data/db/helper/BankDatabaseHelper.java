package com.torrizo.safebox.data.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The bundled bank data (tables Bank_Web_Address and T_Bank_Card), built on first open from the
 * statements of assets/bank.sql, one a line.
 */
public class BankDatabaseHelper extends SQLiteOpenHelper {
	private final Context context;

	public BankDatabaseHelper(Context context) {
		super(context, "bank.db", null, 1);
		this.context = context;
	}

	// Builds the database from the asset if it is not there yet
	public final void prepareDatabase() {
		getWritableDatabase();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("bank.sql"), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().length() > 0) {
					db.execSQL(line);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
