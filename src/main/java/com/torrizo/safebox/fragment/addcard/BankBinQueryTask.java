/*
 * Looks up a card's issuing bank from its leading digits in the background. runInBackground
 * queries T_Bank_Card for a CardBin starting with the first nine digits, falls back to the first
 * six, and fetches the bank from the session's item map. onResultReceived then fills the bank
 * fields of the fragment's cardInfo, but only if no bank was set yet, and refreshes both adapters.
 * The bankId and bankInfo fields carry the result between the two methods.
 */
package com.torrizo.safebox.fragment.addcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.BankInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BankBinQueryTask extends BackgroundTask
{
	final AddCardFragment fragment;
	
	private int bankId;
	private List cards = new ArrayList();
	private BankInfo bankInfo = null;
	private String bin;
	
	
	public BankBinQueryTask(AddCardFragment fragment, String bin)
	{
		this.fragment = fragment;
		this.bin = bin;
	}

	boolean found = false;
	
	/**
	 * Takes the BankID of the first matching row. Returns false when nothing matches or the query
	 * throws, and closes the cursor and database either way.
	 */
	private boolean queryBankByBin(String bin)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try
		{
			db = fragment.cardDbHelper.getReadableDatabase();
			
			cursor = db.query("T_Bank_Card", null, "CardBin like ?", new String[]{bin + "%"}, null, null, null);
						
			if(cursor != null && cursor.moveToFirst())
			{
				bankId = cursor.getInt(cursor.getColumnIndex("BankID"));
			}
			else
			{
				return false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		
		return true;
	}
	
	@Override
	protected final Object runInBackground(Object[] params)
	{
		// Try the 9-digit prefix first, then fall back to 6 digits
		if(bin.length() >= 9)
		{
			bin = bin.substring(0, 9);
			found = queryBankByBin(bin);
		}
		
		// If bin was long enough, it is already cut to nine characters here, so this keeps its
		// first six. For example, "622202123456789" is tried as "622202123" and then as "622202".
		// Input shorter than six digits is never queried and returns -1.
		if(!found && bin.length() >= 6)
		{
			bin = bin.substring(0, 6);
			found = queryBankByBin(bin);
		}
		
		if(found)
		{
			Map map = UserSession.getInstance().getItemMap();
			
			if(map != null)
			{
				bankInfo = (BankInfo)map.get(bankId);
			}
			
			// onResultReceived ignores this return value and reads the bankId field instead.
			return bankId;
		}
		else
		{
			return -1;
		}
	}
	
	@Override
	protected final void onResultReceived(Object result)
	{
		super.onResultReceived(result);
		
		// bankId stays 0 when no row matched, so a failed lookup changes nothing. A bank already
		// set on the card is never overwritten.
		if(bankId>0 && fragment.cardInfo.getBankId()<=0)
		{
			fragment.cardInfo.setBankId(bankId);
			
			if(bankInfo!=null)
			{
				fragment.cardInfo.setBankName(bankInfo.getName());
				fragment.cardInfo.setBankIcon(bankInfo.getIcon());
				fragment.cardInfo.setBankColor(bankInfo.getColor());
			}
		}
		
		if(fragment.frontAdapter!=null) fragment.frontAdapter.notifyDataSetChanged();
			
		if(fragment.backAdapter!=null) fragment.backAdapter.notifyDataSetChanged();
	}
}
