/*
 * Reads and writes the card rows of the SafeboxCard table through the content resolver at
 * AccountTableUri.CONTENT_URI. toValues is the one write mapping from CardInfo to columns, and
 * saveCards, save and update all use it. queryCards is the one read mapping, and queryHolderNames
 * builds on it. Rows are matched by card_uuid when updating and by _id when deleting, so a card
 * needs its uuid to be updated and its stored _id to be deleted.
 */
package com.torrizo.safebox.data.db.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torrizo.safebox.data.db.table.AccountTableUri;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Cards in the SafeboxCard table, through SafeBoxDataProvider. A card is known by its uuid.
 */
public final class CardDao {

	// Several cards at once (migration, restore): REPLACE INTO by card_uuid
	public static void saveCards(Context context, List cards) {
		// Returns before touching the resolver, so a null or empty list never reaches bulkInsert.
		if (cards == null || cards.isEmpty()) {
			return;
		}
		// All values are built before bulkInsert runs, so an element that is not a CardInfo throws
		// at its cast and nothing is written.
		ContentValues[] values = new ContentValues[cards.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = toValues((CardInfo) cards.get(i));
		}
		context.getContentResolver().bulkInsert(AccountTableUri.CONTENT_URI, values);
	}

	// Updates the stored card with this uuid in place (it keeps its _id), or adds it
	public static void save(Context context, CardInfo card) {
		// update matches by card_uuid, and the card is inserted only when no row matched, so an
		// existing row keeps its _id.
		if (update(context, card) == 0) {
			Uri uri = context.getContentResolver().insert(AccountTableUri.CONTENT_URI, toValues(card));
			if (uri != null) {
				// parseId reads the new row's id from the last segment of the returned URI, so
				// this in-memory card can later be deleted by _id.
				card.setId(ContentUris.parseId(uri));
			}
		}
	}

	public static int update(Context context, CardInfo card) {
		// Every column from toValues is overwritten, not only the changed ones. The uuid goes
		// through AppUtils.nullToEmpty before it is bound to the single placeholder. Returns the
		// number of matched rows.
		return context.getContentResolver().update(AccountTableUri.CONTENT_URI, toValues(card), "card_uuid = ?",
				new String[] { AppUtils.nullToEmpty(card.getUuid()) });
	}

	public static boolean exists(Context context, String where) {
		// where is raw SQL with no arguments; only _id is fetched because just the row count is
		// needed.
		Cursor cursor = context.getContentResolver().query(AccountTableUri.CONTENT_URI, new String[] { "_id" }, where, null, null);
		// A null cursor counts as not found.
		boolean found = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return found;
	}

	public static void delete(Context context, List cards) {
		// One delete per card, matched on _id; each element must be a CardInfo.
		for (Object card : cards) {
			context.getContentResolver().delete(AccountTableUri.CONTENT_URI, "_id = ?",
					new String[] { String.valueOf(((CardInfo) card).getId()) });
		}
	}

	// The cards of the list tab have nothing to fetch: the list is what the table holds
	public static void syncCards(Context context, boolean sync) {
	}

	public static List<CardInfo> queryCards(Context context) {
		List<CardInfo> cards = new ArrayList<CardInfo>();
		// Sorted by card_order with _id breaking ties: orders 1, 0, 0 on ids 5, 7, 3 come back as
		// ids 3, 7, 5.
		Cursor c = context.getContentResolver().query(AccountTableUri.CONTENT_URI, null, null, null, "card_order, _id");
		// A null cursor gives an empty list instead of failing.
		if (c == null) {
			return cards;
		}
		while (c.moveToNext()) {
			CardInfo card = new CardInfo();
			card.setId(c.getLong(c.getColumnIndex("_id")));
			card.setUuid(c.getString(c.getColumnIndex("card_uuid")));
			card.setUserId(c.getInt(c.getColumnIndex("user_id")));
			card.setCardNo(c.getString(c.getColumnIndex("card_no")));
			card.setCardColor(c.getInt(c.getColumnIndex("card_color")));
			card.setBankId(c.getInt(c.getColumnIndex("bank_id")));
			card.setBankName(c.getString(c.getColumnIndex("bank_name")));
			card.setBankSimpleName(c.getString(c.getColumnIndex("simple_name")));
			card.setValidDate(c.getString(c.getColumnIndex("valid_date")));
			card.setHolderName(c.getString(c.getColumnIndex("card_holder")));
			card.setBillDay(c.getInt(c.getColumnIndex("bill_date")));
			card.setPayDueDay(c.getInt(c.getColumnIndex("pay_due_date")));
			card.setLimit(c.getDouble(c.getColumnIndex("card_limit")));
			card.setCardKind(c.getString(c.getColumnIndex("card_kind")));
			card.setOrder(c.getInt(c.getColumnIndex("card_order")));
			card.setRemark(c.getString(c.getColumnIndex("remark")));
			card.setCardType(c.getInt(c.getColumnIndex("card_type")));
			card.setDesc(c.getString(c.getColumnIndex("desc")));
			card.setFee(c.getDouble(c.getColumnIndex("annul_free")));
			card.setBalanceRemind(c.getString(c.getColumnIndex("balance_remind")));
			card.setFrontPhotoName(c.getString(c.getColumnIndex("positive_photo")));
			card.setBackPhotoName(c.getString(c.getColumnIndex("negative_photo")));
			cards.add(card);
		}
		c.close();
		return cards;
	}

	// Holder names already typed on cards, for the holder field's suggestions
	public static List<String> queryHolderNames(Context context) {
		// LinkedHashSet drops repeats and keeps first-seen order, which follows the sort of
		// queryCards: holders A, B, A give [A, B].
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (CardInfo card : queryCards(context)) {
			if (!AppUtils.isBlank(card.getHolder())) {
				names.add(card.getHolder());
			}
		}
		return new ArrayList<String>(names);
	}

	/**
	 * _id is left out, so an insert gets a new id and an update keeps the old one.
	 */
	private static ContentValues toValues(CardInfo card) {
		ContentValues v = new ContentValues();
		v.put("card_uuid", card.getUuid());
		v.put("user_id", card.getUserId());
		v.put("card_no", card.getCardNo());
		// card_color takes getCardStyle, the same field queryCards fills through setCardColor.
		v.put("card_color", card.getCardStyle());
		v.put("bank_id", card.getBankId());
		v.put("bank_name", card.getBankName());
		v.put("simple_name", card.getBankSimpleName());
		v.put("valid_date", card.getValidDate());
		v.put("card_holder", card.getHolder());
		v.put("bill_date", card.getBillDay());
		v.put("pay_due_date", card.getPayDueDay());
		v.put("card_limit", card.getLimit());
		v.put("card_kind", card.getCardKind());
		v.put("card_order", card.getOrder());
		v.put("remark", card.getRemark());
		v.put("card_type", card.getCardType());
		v.put("desc", card.getDesc());
		v.put("annul_free", card.getFee());
		v.put("balance_remind", card.getBalanceRemind());
		v.put("positive_photo", card.getFrontPhotoName());
		v.put("negative_photo", card.getBackPhotoName());
		return v;
	}
}
