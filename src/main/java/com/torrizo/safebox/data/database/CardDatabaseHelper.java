/*
 * Reads card rows from an existing SQLite file at a fixed path and turns them into CardInfo
 * objects. loadAllCards opens the file, copies each row of user_card_photo with is_deleted = 0
 * into a CardRecord through readCard, and closes everything. toCardModels then maps those records
 * to CardInfo, giving each a fresh UUID and decoding its photos. The helper defines no schema, so
 * the data must already be in the file; deleteDatabase and databaseExists act on that same path
 * without opening it.
 */
package com.torrizo.safebox.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.torrizo.banka.utils.Base64Utils;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.model.CardRecord;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.util.BitmapDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class CardDatabaseHelper extends SQLiteOpenHelper{
    private final Context context;
	private static String databaseName = "safebox.db";
    private static String databaseDir = "/data/data/com.torrizo.safebox/databases/";
    
    private CardDatabaseHelper(Context context, String name){
        // Uses schema version 11 with empty onCreate and onUpgrade: opening a missing file creates
        // an empty database with no tables, and an older file is only stamped as version 11.
        super(context, name, null, 11);
        this.context = context;
    }

    public CardDatabaseHelper(Context context) {
        this(context, databaseDir + databaseName);
    }

	@Override
	public final void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * 删除原有数据库
	 */
	public static void deleteDatabase(){
		try {
			// The directory is created first, and any exception is caught and ignored, so a failed
			// delete gives no signal.
			File file = new File(databaseDir);
			if(!file.exists()){
				file.mkdirs();
			}
			File f = new File(databaseDir + databaseName);
			if(f.exists()){
				f.delete();
			}
		} catch(Exception e){
		}
	}
	
	/**
	 * 判断原有数据库存不存在
	 */
	public static boolean databaseExists(){
		try {
			File file = new File(databaseDir);
			if(!file.exists()){
				file.mkdirs();
			}
			File f = new File(databaseDir + databaseName);
			// Returns false both when the file is absent and when an exception occurs while
			// checking.
			return f.exists();
		} catch(Exception e){
		}
		return false;
	}
	
	/**
	 * Returns null, not an empty list, when no row matches or the query fails, for example because
	 * the table is missing; toCardModels also returns null for null or empty input.
	 */
	public static List loadAllCards(Context context) {
		List<CardRecord> cardList = null;
        CardDatabaseHelper helper = new CardDatabaseHelper(context);
        // Opened outside the try, so a failure to open reaches the caller instead of yielding
        // null.
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from user_card_photo where is_deleted = 0", null);
            if (cursor != null && cursor.moveToFirst()) {
            	cardList = new ArrayList<CardRecord>();
                do {
	                CardRecord card = readCard(cursor);
	                cardList.add(card);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
        	if(cursor != null){
        		cursor.close();
        	}
        	if(db != null){
        		db.close();
        	}
            helper.close();
        }
		return cardList;
	}

	/**
	 * Each column goes into the CardRecord slot from which toCardModels later reads it, not the
	 * slot with the matching name; for example, bank_name goes in via setValidDate and comes back
	 * through getValidDate into CardInfo.setBankName. Changing a setter here needs the matching
	 * getter change there.
	 */
	private static CardRecord readCard(Cursor cursor) {
        String simpleName = cursor.getString(cursor.getColumnIndex("simple_name"));
        String bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
        int billDate = cursor.getInt(cursor.getColumnIndex("bill_date"));
        int payDueDate = cursor.getInt(cursor.getColumnIndex("pay_due_date"));
        int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
        String cardNo = cursor.getString(cursor.getColumnIndex("card_no"));
        if(!AppUtils.isBlank(cardNo)){
        	try {
				// Card numbers are stored Base64-encoded; if decoding throws, the stack trace is
				// printed and the encoded text is kept as the card number.
				cardNo = new String(Base64Utils.decode(cardNo));
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        long cardId = cursor.getLong(cursor.getColumnIndex("_id"));

        String cardLimit = cursor.getString(cursor.getColumnIndex("card_limit"));
        String mongoKey = cursor.getString(cursor.getColumnIndex("mongo_key"));
        String validDate = cursor.getString(cursor.getColumnIndex("valid_date"));
        String cardType = cursor.getString(cursor.getColumnIndex("card_type"));
        int payDateType = cursor.getInt(cursor.getColumnIndex("pay_date_type"));
        // Days until the pay due day when pay_date_type is 0. On the 25th of a 30-day month with
        // due day 5 this gives (30 - 25) + 5 = 10, and due day 20 on the 10th gives 10. A due day
        // of 0, type 1 or any other type leaves 0.
        int remindTime = 0;
        if (payDueDate == 0) {
        	remindTime = 0;
        }else{
	        if (payDateType == 0) {
	            Calendar calendar = Calendar.getInstance();
	            calendar.setTimeInMillis(System.currentTimeMillis());
	            int todate = calendar.get(Calendar.DAY_OF_MONTH);
	            if (todate > payDueDate) {
	                int month_day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	                remindTime = (month_day - todate) + payDueDate;
	            } else {
	                remindTime = payDueDate - todate;
	            }
	        } else if (payDateType == 1) {
	            remindTime = 0;
	        }
        }
        int cardOrder =  cursor.getInt(cursor.getColumnIndex("card_order"));

        String cardMemo = cursor.getString(cursor.getColumnIndex("card_memo"));
        int isCredit = cursor.getInt(cursor.getColumnIndex("is_credit"));
        String desc = cursor.getString(cursor.getColumnIndex("desc"));
        String cardHolder = cursor.getString(cursor.getColumnIndex("card_holder"));
        String cardKind = cursor.getString(cursor.getColumnIndex("card_type"));
        String positivePhoto = cursor.getString(cursor.getColumnIndex("positive_photo"));
        String negativePhoto = cursor.getString(cursor.getColumnIndex("negative_photo"));
        String checkPwd = cursor.getString(cursor.getColumnIndex("check_pwd"));
        
        CardRecord card = new CardRecord();
        card.setRowId(cardId);
        card.setUserId(bankId);
        card.setUserName(simpleName);
        card.setValidDate(bankName);
        card.setCardNo(cardNo);
        card.setCardColor(remindTime);
        card.resetBankId();
        card.setCardKind(billDate);
        card.setBillDate(payDueDate);
        card.setPayDueDate(payDateType);
        card.setCardHolder(cardLimit);
        card.setSimpleName(cardType);
        card.setBankName(validDate);
        card.setCardType(mongoKey);
        card.setCardOrder(cardOrder);
        card.setRemark(cardMemo);
        card.setBillDateType(isCredit);
        card.setNegativePhoto(desc);
        card.setDesc(cardHolder);
        card.setAnnulFree(cardKind);
        card.setBalanceRemind(positivePhoto);
        card.setPositivePhoto(negativePhoto);
        card.setCardUuid(checkPwd);
        return card;
    }
	
	/**
	 * 把旧数据库格式转换成新格式
	 */
	public static List toCardModels(List cards) {
		List cardModels = null;
		if(cards != null && cards.size() > 0){
			cardModels = new ArrayList();
			CardType cardType;
			CardInfo cardModel;
			Iterator it = cards.iterator();
			while(it.hasNext()){
				CardRecord cardRecord = (CardRecord) it.next();
				String uuid = UUID.randomUUID().toString();
				String cardNo = cardRecord.getCardNo();
				int bankId = cardRecord.getUserId();
				String validDate = cardRecord.getValidDate();
				String userName = cardRecord.getUserName();
				// Only a flag of exactly 1 makes a credit card; every other value, including 0,
				// gives a deposit card.
				cardType = cardRecord.getBillDateType() == 1 ? CardType.CREDIT : CardType.DEPOSIT;
				String bankName = cardRecord.getBankName();
				int cardKind = cardRecord.getCardKind();
				
				// The pay due day is kept only when the pay date type, held in the PayDueDate
				// slot, is 0; otherwise it becomes 0.
				int billDate = 0;
				if(cardRecord.getPayDueDate() == 0) {
					billDate = cardRecord.getBillDate();
				}
				
				// The card_limit text becomes the amount; null or non-numeric text throws, the
				// exception is caught, and 0 is kept.
				double amount = 0f;
				try{
					amount = Double.parseDouble(cardRecord.getCardHolder());
				} catch(Exception e){
				}
				
				String desc = cardRecord.getDesc();
				String annulFree = cardRecord.getAnnulFree();
				String negativePhoto = cardRecord.getNegativePhoto();
				int cardOrder = cardRecord.getCardOrder();
				String remark = cardRecord.getRemark();
				String balanceRemind = cardRecord.getBalanceRemind();
				String positivePhoto = cardRecord.getPositivePhoto();

				cardModel = new CardInfo();
				cardModel.setCardNo(cardNo);
				cardModel.setBankId(bankId);
				cardModel.setBankName(validDate);
				cardModel.setBankSimpleName(userName);
				cardModel.setCardType(cardType.getCode());
				cardModel.setBillDay(cardKind);
				cardModel.setPayDueDay(billDate);
				cardModel.setAmount(amount);
				cardModel.setDesc(negativePhoto);
				cardModel.setCardOrder(cardOrder);
				cardModel.setCardKind(annulFree);
				
				cardModel.setValidDate(bankName);
				cardModel.setHolderName(desc);
				cardModel.setRemark(remark);
				cardModel.setUuid(uuid);
				// nextInt(5) gives 0 to 4, so the color code is 101 to 105, chosen afresh on each
				// conversion.
				cardModel.setCardColor(new Random().nextInt(5) + 101);
				
				// The positive_photo and negative_photo values, read back from the BalanceRemind
				// and PositivePhoto slots, are decoded with 1 as the second argument.
				Bitmap positiveBitmap = BitmapDecoder.decodeSampledBitmap(balanceRemind, 1);
				Bitmap backBitmap = BitmapDecoder.decodeSampledBitmap(positivePhoto, 1);
				cardModel.setPositiveBitmap(positiveBitmap);
				cardModel.setNegativeBitmap(backBitmap);
				
				
				cardModels.add(cardModel);
			}
		}
		return cardModels;
	}
}
