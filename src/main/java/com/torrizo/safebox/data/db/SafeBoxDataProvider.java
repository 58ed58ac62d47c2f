/*
 * Exposes the app's SQLite database to other components through the ContentProvider interface,
 * routing URIs under one authority to tables by the integer codes a static UriMatcher assigns: 3
 * Bank, 4 SafeboxCard, 5 BankServiceExtNEW and 6 SysMaster, with code 1 running a raw SQL query.
 * Each CRUD method gets the database from the helper built in onCreate, switches on the match code
 * and forwards to the matching table. An unmatched URI yields null or 0 rather than an exception.
 * applyBatch and bulkInsert wrap their work in one transaction, so a failure that reaches them
 * keeps none of their writes.
 */
package com.torrizo.safebox.data.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.torrizo.safebox.data.db.table.AccountTableUri;
import com.torrizo.safebox.data.db.table.BankServiceTable;
import com.torrizo.safebox.data.db.table.BankTable;
import com.torrizo.safebox.data.db.table.DataTableUri;

import java.util.ArrayList;

public class SafeBoxDataProvider extends ContentProvider {

	/**
	 * Matches code 1, which query hands to rawQuery.
	 */
	public static Uri rawQueryUri = Uri
			.parse("content://com.torrizo.safeboxnew/raw_query");

	public static Uri rawInsertUri = Uri
			.parse("content://com.torrizo.safeboxnew/raw_insert");

	/**
	 * match() returns the code registered for a path, or NO_MATCH (-1) for anything else, and
	 * every method below switches on these codes.
	 */
	private static final UriMatcher uriMatcher;

	static {
		// Only exact paths are registered, with no # or * wildcards, so a URI with a row id
		// appended, such as .../bank/7, does not match and falls to each method's default branch.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		uriMatcher.addURI("com.torrizo.safeboxnew",
				"raw_query", 1);
		uriMatcher.addURI("com.torrizo.safeboxnew",
				"raw_insert", 2);
		uriMatcher.addURI("com.torrizo.safeboxnew", "bank", 3);
		uriMatcher.addURI("com.torrizo.safeboxnew",
				"safeboxcard", 4);
		uriMatcher.addURI("com.torrizo.safeboxnew",
				"bank_service", 5);
		uriMatcher.addURI("com.torrizo.safeboxnew",
				"sysmaster", 6);
	}

	/**
	 * SQLiteOpenHelper opens the database on first request and then keeps returning the same
	 * instance, so nested calls such as bulkInsert calling insert share one connection and one
	 * transaction.
	 */
	private SafeBoxDatabaseHelper dbHelper;

	/**
	 * Each operation calls back into this provider's insert, update or delete, which use the same
	 * database instance and so run inside this one transaction.
	 */
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> mOperations)
			throws OperationApplicationException {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			final int numOperations = mOperations.size();
			final ContentProviderResult[] results = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				// Passing results and the index lets an operation resolve back-references to rows
				// produced by earlier operations in the same batch.
				results[i] = mOperations.get(i).apply(this, results, i);
			}
			// If any apply throws, this line is skipped, endTransaction rolls back every earlier
			// operation, and the exception propagates to the caller.
			db.setTransactionSuccessful();

			return results;

		} finally {
			db.endTransaction();
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case 4:
			db.beginTransaction();
			try {

				StringBuffer sql = new StringBuffer();
				// REPLACE makes SQLite delete an existing row that conflicts on a unique or
				// primary key before inserting, so a card sent again overwrites the stored one
				// instead of failing. The 23 column names, 23 placeholders and 23 bound values
				// must stay in the same order.
				sql.append("REPLACE INTO ").append("SafeboxCard(")
						.append("user_id,").append("user_name,")
						.append("card_no,").append("card_color,")
						.append("bank_id,").append("bank_name,")
						.append("simple_name,").append("valid_date,")
						.append("card_holder,").append("bill_date,")
						.append("pay_due_date,").append("card_limit,")
						.append("card_kind,").append("bill_date_type,")
						.append("card_order,").append("remark,")
						.append("card_type,").append("desc,")
						.append("annul_free,").append("balance_remind,")
						.append("positive_photo,").append("negative_photo,")
						.append("card_uuid").append(")")
						.append(" VALUES ")
						.append("(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?")
						.append(")");

				String insertsql = sql.toString();

				if (values != null && values.length > 0) {
					for (int i = 0; i < values.length; ++i) {
						try {
							// A key missing from the ContentValues gives null from get, which is
							// bound as SQL NULL.
							db.execSQL(insertsql,
									new Object[] { values[i].get("user_id"),
											values[i].get("user_name"),
											values[i].get("card_no"),
											values[i].get("card_color"),
											values[i].get("bank_id"),
											values[i].get("bank_name"),
											values[i].get("simple_name"),
											values[i].get("valid_date"),
											values[i].get("card_holder"),
											values[i].get("bill_date"),
											values[i].get("pay_due_date"),
											values[i].get("card_limit"),
											values[i].get("card_kind"),
											values[i].get("bill_date_type"),
											values[i].get("card_order"),
											values[i].get("remark"),
											values[i].get("card_type"),
											values[i].get("desc"),
											values[i].get("annul_free"),
											values[i].get("balance_remind"),
											values[i].get("positive_photo"),
											values[i].get("negative_photo"),
											values[i].get("card_uuid") });
						} catch (SQLException ex) {
							ex.printStackTrace();
							// Rethrown so the outer catch skips setTransactionSuccessful and
							// returns 0. For example, with 5 rows where the third fails, none of
							// the 5 is kept.
							throw ex;
						}
					}
				}

				db.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			} finally {
				db.endTransaction();
			}

			break;

		default:
			// Each row goes through insert, which joins this transaction. SQLiteDatabase.insert
			// returns -1 instead of throwing on a constraint failure, so such a row is skipped
			// without rolling back the rest.
			db.beginTransaction();
			try {
				for (int i = 0; values != null && i < values.length; ++i) {
					insert(uri, values[i]);
				}
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			} finally {
				db.endTransaction();
			}

			break;
		}
		// Counts the rows offered, not the rows written; null input gives 0.
		return values == null ? 0 : values.length;
	}

	/**
	 * Returns the row count SQLite reports. A null selection deletes every row of the chosen
	 * table, and an unmatched URI deletes nothing and returns 0.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 3:
			count = db.delete("Bank", selection, selectionArgs);
			break;
		case 4:
			count = db.delete("SafeboxCard", selection,
					selectionArgs);
			break;
		case 5:
			count = db.delete("BankServiceExtNEW", selection, selectionArgs);
			break;
		case 6:
			count = db.delete("SysMaster", selection, selectionArgs);
			break;
		default:
			break;
		}
		return count;
	}

	/**
	 * Returns a directory MIME type for each table URI, and null for raw_query, raw_insert and
	 * unmatched URIs.
	 */
	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (uriMatcher.match(uri)) {

		case 3:
			type = "vnd.android.cursor.dir/vnd.zhangdan.safebox.bank";
			break;
		case 4:
			type = "vnd.android.cursor.dir/vnd.zhangdan.safebox.safeboxcard";
			break;
		case 5:
			type = "vnd.android.cursor.dir/vnd.zhangdan.safebox.bank_service";
			break;
		case 6:
			type = "vnd.android.cursor.dir/vnd.zhangdan.safebox.sysmaster";
			break;

		default:
			break;
		}
		return type;
	}

	/**
	 * Appends the new row id to the table's content URI; for example, row 7 in Bank gives
	 * BankTable.CONTENT_URI followed by /7. SQLiteDatabase.insert returns -1 on failure, so the >
	 * 0 checks leave null, as does an unmatched URI.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Uri resultUri = null;
		switch (uriMatcher.match(uri)) {
		case 3:
			long bankrowId = db.insert("Bank", null, values);
			if (bankrowId > 0) {
				resultUri = ContentUris.withAppendedId(BankTable.CONTENT_URI, bankrowId);
			}
			break;
		case 4:
			long cardRowId = db.insert("SafeboxCard", null,
					values);
			if (cardRowId > 0) {
				resultUri = ContentUris.withAppendedId(AccountTableUri.CONTENT_URI,
						cardRowId);
			}
			break;
		case 5:
			long bankservicerowId = db
					.insert("BankServiceExtNEW", null, values);
			if (bankservicerowId > 0) {
				resultUri = ContentUris.withAppendedId(BankServiceTable.CONTENT_URI,
						bankservicerowId);
			}
			break;
		case 6:
			long datarowId = db.insert("SysMaster", null, values);
			if (datarowId > 0) {
				resultUri = ContentUris.withAppendedId(DataTableUri.CONTENT_URI,
						datarowId);
			}
			break;

		default:
			break;
		}
		return resultUri;
	}

	/**
	 * Only builds the helper. The database file is created or opened later, on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new SafeBoxDatabaseHelper(getContext());
		return true;
	}

	/**
	 * Returns null for an unmatched URI. Table queries pass no GROUP BY or HAVING clause.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		switch (uriMatcher.match(uri)) {
		// The projection and sortOrder are ignored here, and selectionArgs bind to the ? marks in
		// the statement.
		case 1:
			// raw_query: the selection holds a complete SQL statement
			cursor = db.rawQuery(selection, selectionArgs);
			break;
		case 3:
			cursor = db.query("Bank", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 4:
			cursor = db.query("SafeboxCard", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 5:
			cursor = db.query("BankServiceExtNEW", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 6:
			cursor = db.query("SysMaster", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;

		default:
			break;
		}
		return cursor;
	}

	/**
	 * Returns the number of rows changed. A null selection updates every row of the chosen table,
	 * and an unmatched URI returns 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case 3:
			count = db.update("Bank", values, selection,
					selectionArgs);
			break;
		case 4:
			count = db.update("SafeboxCard", values, selection,
					selectionArgs);
			break;
		case 5:
			count = db.update("BankServiceExtNEW", values, selection,
					selectionArgs);
			break;
		case 6:
			count = db.update("SysMaster", values, selection,
					selectionArgs);
			break;

		default:
			break;
		}
		return count;
	}

}
