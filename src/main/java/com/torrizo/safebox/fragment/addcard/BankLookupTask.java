/*
 * Looks up the bank of a typed card number off the UI thread. doInBackground matches first the
 * number's first nine characters, then its first six, as a prefix against the CardBin column of
 * the local T_Bank_Card table. It resolves the matched BankID through the session's item map.
 * onPostExecute fills in the card's bank fields only if none is set yet. It then publishes the
 * card with event 4 and closes the screen, whether or not a bank was found.
 */
package com.torrizo.safebox.fragment.addcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.BankInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BankLookupTask extends AsyncTask {
	final CardNoFragment fragment;
	boolean found;
	private int bankId;	
	private String cardNo;
	
	private List bankList;
	private BankInfo bankInfo;

	public BankLookupTask(CardNoFragment parent, String cardNo) {
		this.found = false;
		this.bankList = new ArrayList();
		this.bankInfo = null;
		this.fragment = parent;
		this.cardNo = cardNo;
	}

	/**
	 * Opens a readable database on each call and closes both it and the cursor in finally. The
	 * BankID of the first matching row is stored in bankId. Any exception is printed and counts as
	 * no match.
	 */
	private boolean lookupBank(String cardBin) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = fragment.dbHelper.getReadableDatabase();
			
			String selection = "CardBin like ?";
			cursor = db.query("T_Bank_Card", null, selection, new String[] { cardBin + "%" }, null, null, null);
			if(cursor != null && cursor.moveToFirst()) {
				this.bankId = cursor.getInt(cursor.getColumnIndex("BankID"));
				return true;
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return false;
	}

	protected final Object doInBackground(Object[] params) {
		// A number shorter than six characters is never looked up and yields -1. For example,
		// 622202123456 is tried as 622202123 and then as 622202.
		if(this.cardNo.length() >= 9) {// 先截前9位
			this.cardNo = this.cardNo.substring(0, 9);
			this.found = lookupBank(this.cardNo);
		}
		if (!this.found && this.cardNo.length() >= 6) {//再截前6位尝试查询
			this.cardNo = this.cardNo.substring(0, 6);
			this.found = lookupBank(this.cardNo);
		}
		if(this.found) {
			Map bankMap = UserSession.getInstance().getItemMap();
			if (bankMap != null) {
				this.bankInfo = (BankInfo)bankMap.get(Integer.valueOf(this.bankId));
			}
			return Integer.valueOf(this.bankId);
		} else {
			return Integer.valueOf(-1);
		}
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Reads the bankId field, not result. That field stays 0 when nothing matched, so the card
		// is left unchanged.
		if(bankId > 0 && this.fragment.cardInfo.getBankId() <= 0) {
			this.fragment.cardInfo.setBankId(bankId);
			if (this.bankInfo != null) {
				fragment.cardInfo.setBankId(this.bankInfo.getBankId());
				fragment.cardInfo.setBankName(this.bankInfo.getBankName());
				fragment.cardInfo.setBankLogo(this.bankInfo.getBankLogo());
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardInfo", this.fragment.cardInfo);
		UserSession.getInstance().getDispatcher().onEvent(4, bundle, null);
		this.fragment.popFragment();
	}
}
