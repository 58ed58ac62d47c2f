/*
 * Brings the local stores and the shared UserSession up to date in the background when
 * MainActivity starts. syncData runs in a fixed order: it moves cards out of an old card database,
 * moves a backed-up login out of preferences, and fills the session's bank list from the database
 * or from AppUtils.loadBankList. It then fetches bank changes from the server, attaches mobile web
 * addresses, and seeds and fetches bank services. Each server step sends the last-modify stamp
 * kept in AccountPrefs and moves that stamp forward only when the reply carries data. After every
 * change the session's bank list is read back from the database through
 * MainActivity.filterBankCards.
 */
package com.torrizo.safebox.activitiy.main;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.torrizo.safebox.cloudbackup.BankApi;
import com.torrizo.safebox.cloudbackup.BankServiceApi;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.database.CardDatabaseHelper;
import com.torrizo.safebox.data.db.dao.BankDao;
import com.torrizo.safebox.data.db.dao.BankServiceDao;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.db.helper.BankDatabaseHelper;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.data.model.BankList;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.data.model.service.BankServiceResponse;
import com.torrizo.safebox.net.HttpUtils;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.util.ImageHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class DataSyncTask extends BackgroundTask
{
    final MainActivity activity;
    private Context context;
    private UserSession dataManager;
    private String token;
    private String userId;

    /**
     * Keeps the application context. MainActivity.onCreate passes the user id and token as empty
     * strings when no login is held, and both server calls send them unchanged.
     */
    public DataSyncTask(MainActivity mainActivity, Context paramContext, String paramString1, String paramString2)
    {
        super();
        this.activity = mainActivity;
        this.context = paramContext.getApplicationContext();
        this.userId = paramString1;
        this.token = paramString2;
        this.dataManager = UserSession.getInstance();
    }

    /**
     * Returns null in every case, so results reach the rest of the app only through the databases,
     * AccountPrefs and UserSession. With a null context nothing runs.
     */
    private Void syncData()
    {
        if (this.context != null){
            CardDatabaseHelper localCardDatabaseHelper = new CardDatabaseHelper(this.context);
            // move cards from the old database, storing their photos as files
            if (CardDatabaseHelper.databaseExists())
            {
                // Reads every card from the old database and converts it to CardInfo before
                // CardDao saves the list in the new store.
                List localList = CardDatabaseHelper.toCardModels(CardDatabaseHelper.loadAllCards(this.context));
                CardDao.saveCards(this.context, localList);
                if (localList != null)
                {
                    Iterator localIterator = localList.iterator();
                    while (localIterator.hasNext())
                    {
                        CardInfo localCardInfo = (CardInfo)localIterator.next();
                        // Each image is cached under a name that AppUtils.prefixWithCardUuid
                        // builds from the card, and that name is set on the card so the file can
                        // be found later. A card without an image on a side gets no name for that
                        // side.
                        if (localCardInfo.getFrontImage() != null)
                        {
                            String frontName = AppUtils.prefixWithCardUuid("_front", localCardInfo);
                            ImageHelper.cacheBitmap(frontName, localCardInfo.getFrontImage());
                            localCardInfo.setFrontPhotoName(frontName);
                        }
                        if (localCardInfo.getBackImage() != null)
                        {
                            String backName = AppUtils.prefixWithCardUuid("_back", localCardInfo);
                            ImageHelper.cacheBitmap(backName, localCardInfo.getBackImage());
                            localCardInfo.setBackPhotoName(backName);
                        }
                    }
                }
                // Saved a second time so the stored cards include the photo names set in the loop
                // above.
                CardDao.saveCards(this.context, localList);
                // The old database is deleted only after both saves, so its data is not dropped
                // before it has been written to the new store.
                CardDatabaseHelper.deleteDatabase();
                UserSession localCloudDataManager = UserSession.getInstance();
                // Event 5 is dispatched with no bundle or payload once the move is done.
                localCloudDataManager.getDispatcher().dispatchEvent(5, null, null);
            }
            // move the backed-up login from preferences into the database
            if (!AppUtils.isBlank(AccountPrefs.getBackupUserId(this.context))) {
                try
                {
                    // Builds a login JSON from the backed-up id, token and name, with token and
                    // name falling back to empty strings. The same JSON string is parsed into the
                    // session's LoginInfo and also stored by DatabaseProvider.
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.put("UserId", AccountPrefs.getBackupUserId(this.context));
                    String backupToken = PrefsUtil.getString(this.context, "card", "user_token", "");
                    localJSONObject.put("Token", backupToken);
                    String backupUserName = PrefsUtil.getString(this.context, "card", "user_name", "");
                    localJSONObject.put("UserName", backupUserName);
                    LoginInfo localLoginInfo = UserApi.parseUserInfo(localJSONObject.toString());
                    UserSession localCloudDataManager2 = UserSession.getInstance();
                    localCloudDataManager2.setLoginModel(localLoginInfo);
                    DatabaseProvider.saveUserInfo(this.activity.getApplicationContext(), localJSONObject.toString());
                    // These writes run only after the login is stored. If a JSON step throws
                    // before them, the preferences keep their values and the same move is tried
                    // again on the next run.
                    PrefsUtil.putString(this.context, "card", "backup_user_id", "");
                    PrefsUtil.putString(this.context, "card", "user_token", "");
                    PrefsUtil.putString(this.context, "card", "user_name", "");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }
            // Fills the session from the local bank table first, filtered and sorted by
            // filterBankCards, so banks are available even if the server call below fails.
            List cardList = BankDao.getBanks(this.context);
            dataManager.setBanks(this.activity.filterBankCards(cardList));
            if ((this.dataManager.getBanks() == null) || (this.dataManager.getBanks().size() == 0)) {
                // With no stored banks, the list from AppUtils.loadBankList is used and written to
                // the database, so the next run reads it from there.
                this.dataManager.setBanks(this.activity.filterBankCards(AppUtils.loadBankList(this.context)));
                if ((this.dataManager.getBanks() != null) && (this.dataManager.getBanks().size() > 0)) {
                    BankDao.saveBanks(this.context, this.dataManager.getBanks());
                }
            }
            String bankLastModify = AccountPrefs.getAccountValue(this.context, "Bank");
            // Sends the stamp stored under "Bank" by an earlier fetch. A null result leaves both
            // the database and the stamp untouched.
            BankList bankList = BankApi.getBankList(this.userId, this.token, bankLastModify);
            if (bankList != null) {
                String lastModifyTime = bankList.getLastModifyTime();
                BankDao.saveBanks(this.context, bankList.getBanks());
                // The stamp moves forward only when at least one bank came back, so an empty reply
                // keeps the old stamp and the next run sends the same one.
                if ((bankList.getBanks() != null) && (bankList.getBanks().size() > 0)) {
                    AccountPrefs.setAccountValue(this.context, "Bank", lastModifyTime);
                }
            }
            // Reads the table back after the save and replaces the session list, so the session
            // reflects what was stored rather than only the server reply.
            List bankListFromDb = BankDao.getBanks(this.context);
            dataManager.setBanks(this.activity.filterBankCards(bankListFromDb));
            // attach the mobile web address of each bank
            BankDatabaseHelper localBankDatabaseHelper = new BankDatabaseHelper(this.context);
            Cursor localCursor = null;
            SQLiteDatabase localSQLiteDatabase = null;
            try
            {
                localBankDatabaseHelper.prepareDatabase();
                localSQLiteDatabase = localBankDatabaseHelper.getReadableDatabase();
                // Reads every row of Bank_Web_Address and sets its wap address on the session's
                // BankInfo with the same bank id. Ids missing from the item map are skipped.
                localCursor = localSQLiteDatabase.query("Bank_Web_Address", null, null, null, null, null, null);
                if ((localCursor != null) && (localCursor.moveToFirst())) {
                    do
                    {
                        int bankId = localCursor.getInt(localCursor.getColumnIndex("bankid"));
                        String wapAddress = localCursor.getString(localCursor.getColumnIndex("wapaddress"));
                        Map localMap = UserSession.getInstance().getItemMap();
                        if (localMap != null)
                        {
                            BankInfo localBankInfo = (BankInfo)localMap.get(bankId);
                            if (localBankInfo != null) {
                                localBankInfo.setWapAddress(wapAddress);
                            }
                        }
                    }
                    while (localCursor.moveToNext());
                }
            } catch (Exception localException) {
                // A failure here is printed and the sync goes on to bank services. The finally
                // block closes the cursor, the database and the helper whether or not the query
                // worked.
                localException.printStackTrace();
            } finally {
                if (localCursor != null)
                    localCursor.close();
                if (localSQLiteDatabase != null)
                    localSQLiteDatabase.close();
                localBankDatabaseHelper.close();
            }
            SparseArray localSparseArray1 = BankServiceDao.getBankServices(this.context);
            // With no stored services, the list from AppUtils.loadBankServiceList is saved first,
            // so a stored list exists even if the request below fails.
            if ((localSparseArray1 == null) || (localSparseArray1.size() == 0)) {
                BankServiceDao.saveBankServices(this.context, AppUtils.loadBankServiceList(this.context));
            }
            String lastModify = AccountPrefs.getAccountValue(this.context, "BankServiceExtNEW");
            List params = new ArrayList();
            params.add(new BasicNameValuePair("token", this.token));
            params.add(new BasicNameValuePair("user_id", this.userId));
            params.add(new BasicNameValuePair("last_modify_time", lastModify));
            // This is one request for page 0 with up to 500 services; no later pages are requested
            // here.
            params.add(new BasicNameValuePair("page_no", "0"));
            params.add(new BasicNameValuePair("page_size", "500"));
            String serviceJson = HttpUtils.doGet("https://www.safebox-service.example/service/bankservice/get_bankservice_list.ashx?", params);
            BankServiceResponse localBankServiceResponse = null;
            // A null response body skips parsing and leaves the stored services and their stamp as
            // they are.
            if (serviceJson != null)
                localBankServiceResponse = BankServiceApi.getBankServices(serviceJson);
            // Services are saved only when the reply parsed and its error code is 0. The
            // "BankServiceExtNEW" stamp moves only when the count is above zero, so a count of 0
            // keeps the old stamp.
            if ((localBankServiceResponse != null) && (localBankServiceResponse.getErrorCode() == 0)) {
                BankServiceDao.saveBankServices(this.context, localBankServiceResponse.getServices());
                int count = localBankServiceResponse.getCount();
                String serviceLastModifyTime = localBankServiceResponse.getLastModifyTime();
                if (count > 0) {
                    AccountPrefs.setAccountValue(this.context, "BankServiceExtNEW", serviceLastModifyTime);
                }
            }
        }
        return null;
    }

    @Override
    protected final Object runInBackground(Object[] paramArrayOfObject)
    {
        // Ignores its arguments; MainActivity starts the task with an empty array.
        return syncData();
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected final void onProgress()
    {
    }
}
