package com.torrizo.safebox.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torrizo.safebox.data.db.table.BankTable;
import com.torrizo.safebox.data.model.BankInfo;

import java.util.ArrayList;
import java.util.List;

// Banks in the Bank table, one row per bank_id
public final class BankDao {

	// Banks the server marked deleted stay in the table but are not listed
	public static List<BankInfo> getBanks(Context context) {
		List<BankInfo> banks = new ArrayList<BankInfo>();
		Cursor c = context.getContentResolver().query(BankTable.CONTENT_URI, null, "is_deleted = 0", null, "order_index, bank_id");
		if (c == null) {
			return banks;
		}
		while (c.moveToNext()) {
			BankInfo bank = new BankInfo();
			bank.setBankId(c.getInt(c.getColumnIndex("bank_id")));
			bank.setBankName(c.getString(c.getColumnIndex("bank_name")));
			bank.setFullName(c.getString(c.getColumnIndex("full_name")));
			bank.setSimpleName(c.getString(c.getColumnIndex("simple_name")));
			bank.setLogo(c.getString(c.getColumnIndex("logo")));
			bank.setLongTel(c.getString(c.getColumnIndex("long_tel")));
			bank.setShortTel(c.getString(c.getColumnIndex("short_tel")));
			bank.setMaxFreePeriod(c.getInt(c.getColumnIndex("max_free_peirod")));
			bank.setOrderIndex(c.getInt(c.getColumnIndex("order_index")));
			bank.setPointMall(c.getString(c.getColumnIndex("point_mall")));
			banks.add(bank);
		}
		c.close();
		return banks;
	}

	public static void saveBanks(Context context, List banks) {
		if (banks == null) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		for (Object item : banks) {
			BankInfo bank = (BankInfo) item;
			ContentValues v = new ContentValues();
			v.put("bank_id", bank.getBankId());
			v.put("bank_name", bank.getBankName());
			v.put("full_name", bank.getFullName());
			v.put("simple_name", bank.getShortName());
			v.put("is_deleted", bank.getIsDeleted());
			v.put("logo", bank.getBankLogo());
			v.put("long_tel", bank.getLongTel());
			v.put("short_tel", bank.getShortTel());
			v.put("max_free_peirod", bank.getMaxFreePeriod());
			v.put("order_index", bank.getOrderIndex());
			v.put("point_mall", bank.getPointMall());
			if (resolver.update(BankTable.CONTENT_URI, v, "bank_id = ?", new String[] { String.valueOf(bank.getBankId()) }) == 0) {
				resolver.insert(BankTable.CONTENT_URI, v);
			}
		}
	}
}
