package com.torrizo.safebox.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.crypto.AesCipherUtils;
import com.torrizo.safebox.data.db.dao.BankDao;
import com.torrizo.safebox.data.db.dao.BankServiceDao;
import com.torrizo.safebox.data.db.dao.BankServiceParser;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.db.provider.DataTableUri;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.db.helper.CardDatabaseHelper;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.backup.NetworkStatus;
import com.torrizo.safebox.data.model.service.BankService;
import com.torrizo.safebox.data.model.service.BankServiceGroup;
import com.torrizo.safebox.util.AppUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zeroturnaround.zip.ZipUtil;
import org.zeroturnaround.zip.ByteSource;
import org.zeroturnaround.zip.ZipEntrySource;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static CardInfo card(String uuid, String no, String holder) {
        CardInfo card = new CardInfo();
        card.setUuid(uuid);
        card.setCardNo(no);
        card.setHolderName(holder);
        card.setBankId(1);
        card.setLimit(50000);
        card.setBillDay(5);
        return card;
    }

    @Test
    public void cardIsSavedEditedAndDeletedThroughTheProvider() {
        CardInfo card = card("u1", "6225880112345678", "张三");
        CardDao.save(ctx, card);
        CardDao.save(ctx, card("u2", "6222020200112233", "张三"));
        card.setRemark("工资卡");
        CardDao.save(ctx, card);
        List<CardInfo> cards = CardDao.queryCards(ctx);
        assertEquals(2, cards.size());
        CardInfo stored = cards.get(0);
        assertEquals(card.getId(), stored.getId());
        assertEquals("6225880112345678", stored.getCardNumber());
        assertEquals("工资卡", stored.getRemark());
        assertEquals(50000, stored.getCreditLimit(), 0);
        assertEquals(5, stored.getBillDate());
        assertEquals(Arrays.asList("张三"), CardDao.queryHolderNames(ctx));
        assertTrue(CardDao.exists(ctx, "_id = " + stored.getId()));
        CardDao.delete(ctx, Arrays.asList(stored));
        assertFalse(CardDao.exists(ctx, "_id = " + stored.getId()));
        assertEquals(1, CardDao.queryCards(ctx).size());
    }

    @Test
    public void bundledBanksAndServicesAreStoredAndGrouped() {
        BankDao.saveBanks(ctx, AppUtils.loadBankList(ctx));
        BankInfo deleted = new BankInfo();
        deleted.setBankId(13);
        deleted.setIsDeleted(1);
        BankDao.saveBanks(ctx, Arrays.asList(deleted));
        List<BankInfo> banks = BankDao.getBanks(ctx);
        assertEquals(5, banks.size());
        assertEquals("招商银行", banks.get(0).getName());
        assertEquals("招行", banks.get(0).getShortName());

        BankServiceDao.saveBankServices(ctx, AppUtils.loadBankServiceList(ctx));
        BankServiceDao.saveBankServices(ctx, AppUtils.loadBankServiceList(ctx));
        assertEquals(7, BankServiceDao.getBankServices(ctx).size());
        List<BankService> phone = BankServiceDao.queryServices(ctx, 1);
        assertEquals(2, phone.size());
        assertEquals(1, phone.get(0).getStatus());
        List<BankServiceGroup> deposit = BankServiceParser.groupServices(phone);
        assertEquals(1, deposit.size());
        assertEquals("一卡通客服热线", deposit.get(0).getName());
        assertEquals("95555", deposit.get(0).getPhone());
        List<BankServiceGroup> sms = BankServiceParser.groupContents(BankServiceDao.queryCommonServices(ctx, 12));
        assertEquals(2, sms.get(0).getContents().size());
        assertNull(BankServiceParser.parseContents("95588"));
    }

    @Test
    public void binLookupFindsTheLongestBundledPrefix() {
        SQLiteDatabase db = new CardDatabaseHelper(ctx).getReadableDatabase();
        Cursor c = db.query("T_Bank_Card", null, "CardBin like ?", new String[] { "622588%" }, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(c.getColumnIndex("BankID")));
        c.close();
        c = db.query("T_Bank_Card", null, "CardBin like ?", new String[] { "622202021%" }, null, null, null);
        assertEquals(1, c.getCount());
        c.close();
        c = db.query("Bank_Web_Address", null, "bankid = 12", null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("https://m.icbc.example/", c.getString(c.getColumnIndex("wapaddress")));
        c.close();
        db.close();
    }

    @Test
    public void savedLoginIsRestoredUntilLogOut() {
        assertNull(UserApi.parseUserInfo(DatabaseProvider.getInstance(ctx)));
        DatabaseProvider.saveToken(ctx, "{\"UserId\":\"42\",\"Token\":\"t-1\",\"UserName\":\"13900001111\"}");
        assertEquals("t-1", UserApi.parseUserInfo(DatabaseProvider.getInstance(ctx)).getToken());
        ctx.getContentResolver().delete(DataTableUri.CONTENT_URI, null, null);
        assertNull(UserApi.parseUserInfo(DatabaseProvider.getInstance(ctx)));
    }

    @Test
    public void backupTextIsCipherTextThatRestoreDecrypts() throws Exception {
        byte[] plain = "[{\"cardNumber\":\"6225880112345678\",\"cardGuid\":\"g1\",\"bankId\":1,\"cardKind\":\"金卡\"}]".getBytes("UTF-8");
        byte[] cipher = AesCipherUtils.encryptBytes("42backup88", plain);
        assertFalse(new String(cipher, "ISO-8859-1").contains("6225"));
        assertArrayEquals(plain, AesCipherUtils.decryptBytes("42backup88", cipher));
        File zip = new File(ctx.getCacheDir(), "box.zip");
        ZipUtil.pack(new ZipEntrySource[] { new ByteSource("zipArchive/cards.txt", cipher) }, zip);

        assertEquals(NetworkStatus.KEYERROR, CloudBackup.restoreBackup(ctx, zip, "42", "wrong123").getStatus());
        assertEquals(0, CardDao.queryCards(ctx).size());
        assertEquals(NetworkStatus.SUCCESS, CloudBackup.restoreBackup(ctx, zip, "42", "backup88").getStatus());
        CardInfo restored = CardDao.queryCards(ctx).get(0);
        assertEquals("g1", restored.getGuid());
        assertEquals("金卡", restored.getKind());
    }
}
