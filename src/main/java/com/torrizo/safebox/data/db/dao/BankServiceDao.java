package com.torrizo.safebox.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.torrizo.safebox.data.db.table.BankServiceTable;
import com.torrizo.safebox.data.model.service.BankService;

import java.util.ArrayList;
import java.util.List;

// Bank services in BankServiceExtNEW, one row per auto_id
public final class BankServiceDao {

	// Every service, by auto_id
	public static SparseArray<BankService> getBankServices(Context context) {
		SparseArray<BankService> services = new SparseArray<BankService>();
		for (BankService service : query(context, null, null)) {
			services.put((int) service.getAutoId(), service);
		}
		return services;
	}

	public static void saveBankServices(Context context, List<BankService> services) {
		if (services == null) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		for (BankService service : services) {
			ContentValues v = new ContentValues();
			v.put("auto_id", service.getAutoId());
			v.put("bank_id", service.getBankId());
			v.put("service_content", service.getContent());
			v.put("service_type", service.getServiceType());
			v.put("ord", service.getOrd());
			v.put("card_type", service.getCardType());
			v.put("description", service.getDescription());
			if (resolver.update(BankServiceTable.CONTENT_URI, v, "auto_id = ?", new String[] { String.valueOf(service.getAutoId()) }) == 0) {
				resolver.insert(BankServiceTable.CONTENT_URI, v);
			}
		}
	}

	// The bank's phone services (service type 1)
	public static List<BankService> queryServices(Context context, int bankId) {
		return query(context, "bank_id = ? AND service_type = 1", new String[] { String.valueOf(bankId) });
	}

	// The bank's SMS services (service type 2)
	public static List<BankService> queryCommonServices(Context context, int bankId) {
		return query(context, "bank_id = ? AND service_type = 2", new String[] { String.valueOf(bankId) });
	}

	private static List<BankService> query(Context context, String where, String[] args) {
		List<BankService> services = new ArrayList<BankService>();
		Cursor c = context.getContentResolver().query(BankServiceTable.CONTENT_URI, null, where, args, "ord");
		if (c == null) {
			return services;
		}
		while (c.moveToNext()) {
			BankService service = new BankService();
			service.setAutoId(c.getLong(c.getColumnIndex("auto_id")));
			service.setBankId(c.getInt(c.getColumnIndex("bank_id")));
			service.setServiceContent(c.getString(c.getColumnIndex("service_content")));
			service.setServiceType(c.getInt(c.getColumnIndex("service_type")));
			service.setOrd(c.getInt(c.getColumnIndex("ord")));
			service.setCardType(c.getInt(c.getColumnIndex("card_type")));
			service.setDescription(c.getString(c.getColumnIndex("description")));
			services.add(service);
		}
		c.close();
		return services;
	}
}
