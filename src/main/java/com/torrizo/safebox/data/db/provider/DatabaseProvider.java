/*
 * Stores and reads the saved login text in SysMaster through the resolver at
 * DataTableUri.CONTENT_URI. saveUserInfo is static and needs only a Context, while getUserInfo
 * reads through an instance made by getInstance.
 */
package com.torrizo.safebox.data.db.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torrizo.safebox.data.db.table.DataTableUri;

/**
 * The saved login (the "sui" text of the login answer: UserId, Token, ...) in SysMaster, which
 * log-out empties.
 */
public class DatabaseProvider {
	private final Context context;

	protected DatabaseProvider(Context context) {
		this.context = context;
	}

	/**
	 * Each call builds a new instance; nothing is cached.
	 */
	public static DatabaseProvider getInstance(Context context) {
		return new DatabaseProvider(context);
	}

	public static void saveUserInfo(Context context, String userInfo) {
		ContentValues values = new ContentValues();
		values.put("user_info", userInfo);
		// Deleting every row before the insert leaves exactly one saved login.
		context.getContentResolver().delete(DataTableUri.CONTENT_URI, null, null);
		context.getContentResolver().insert(DataTableUri.CONTENT_URI, values);
	}

	public final String getUserInfo() {
		Cursor cursor = context.getContentResolver().query(DataTableUri.CONTENT_URI, new String[] { "user_info" }, null, null, null);
		try {
			// Returns user_info of the first row, or null for a null or empty cursor; the finally
			// block closes the cursor either way.
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
