/*
 * Tests MainActivity under Robolectric, starting it the way the splash does. UserSession is a
 * process-wide singleton, so reset() empties its banks before each test and clear() drops its
 * listeners and the update response afterwards. start() stores the per-version guide flag and then
 * builds the activity, and await() polls for work that finishes off the main thread. The tests
 * cover tab switching, the back-button sequence, the one-time guide and the update check it
 * triggers, the data sync that migrates an older card database, and the update path from dialog
 * through download service to installer.
 */
package com.torrizo.safebox.activitiy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.update.UpdateActivity;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.db.dao.BankDao;
import com.torrizo.safebox.data.db.dao.BankServiceDao;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.service.DownloadApkService;
import com.torrizo.safebox.util.AppUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The main screen as the splash starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context, shared by the preference, DAO and file calls in every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The banks list lives on the singleton and would otherwise carry over from the test that
        // ran before.
        UserSession.getInstance().setBanks(new ArrayList());
    }

    @After
    public void clear() {
        // The update response is static, so a response left here would reach the next test's
        // start.
        UmengUpdateAgent.setResponse(null);
        // Listeners added by a test, such as the event recorder below, would otherwise keep
        // collecting in later tests.
        UserSession.getInstance().getDispatcher().clearListeners();
    }

    private MainActivity start(boolean guideSeen) {
        // The flag is keyed by the installed version code, so with code 7 the key is "version_7".
        // True means the guide for this version was seen and is skipped; false shows it.
        PrefsUtil.putBoolean(app, "common", "version_" + AppUtils.getVersionCode(app), guideSeen);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posts that setup queued before the caller looks at the screen.
        idle();
        return a;
    }

    private static void idle() {
        // Runs only the main-looper tasks already due; it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 300 × 50 ms, about 15 s of real time. Each round idles the main looper
        // so callbacks posted by background work can run. The final assert fails if the condition
        // never becomes true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** DataSyncTask has run to its last step, the bank services. */
    private void awaitSync() throws InterruptedException {
        // The bank services table is filled by the sync's last step, so a non-empty table means
        // the whole sync has finished.
        await(() -> BankServiceDao.getBankServices(app).size() > 0);
        idle();
    }

    /**
     * The version and log text returned here are what the update dialog test expects to see.
     */
    private static UpdateResponse update(String path) {
        UpdateResponse r = new UpdateResponse();
        r.version = "2.0";
        r.updateLog = "修复问题";
        r.path = path;
        return r;
    }

    @Test
    public void tabChangeShowsThePageAndFiresEvent8() throws Exception {
        MainActivity a = start(true);
        awaitSync();
        // The first child of the tab strip holds one TextView per tab, in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabstrip)).getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++)
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("卡包", "银行服务", "办卡", "更多"), titles);
        List<Integer> events = new ArrayList<Integer>();
        // Records every event code the dispatcher sends; clear() removes this listener again.
        UserSession.getInstance().getDispatcher().addListener((code, data, payload) -> events.add(code));
        BankInfo bank = new BankInfo();
        bank.setBankId(9);
        bank.setBankName("测试银行");
        bank.setLogo("tb");
        // Banks are set after the sync, so the list built on switching tabs shows only this one
        // bank.
        UserSession.getInstance().setBanks(Arrays.asList(bank));

        // Clicks the second tab; the pager must follow, and the dispatcher must send event 8.
        tabs.getChildAt(1).performClick();
        idle();

        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(events.contains(8));
        ListView list = (ListView) a.findViewById(R.id.bank_listview);
        // One bank gives two rows: a row with the text "T", then the bank's name.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("T", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("测试银行", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    @Test
    public void backPopsAPageThenToastsThenExits() {
        MainActivity a = start(true);
        // Opening About pushes a fragment onto the back stack, so the first back press has
        // something to pop.
        a.findViewById(R.id.more_about).performClick();
        idle();
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());

        a.onBackPressed();
        idle();
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        // Popping the page shows no exit toast.
        assertNull(ShadowToast.getLatestToast());

        // With an empty back stack, the first press only shows the toast and the next one
        // finishes; the clock does not move between the two presses.
        a.onBackPressed();
        assertEquals("再按一次退出卡保险箱", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void guideShowsOncePerVersionAndItsLastPageChecksForUpdate() {
        // The response is set before start, so the update check run from the guide's last page has
        // an answer.
        UmengUpdateAgent.setResponse(update("http://localhost/safebox.apk"));
        MainActivity a = start(false);
        View guide = a.findViewById(R.id.guide_viewflow_layout);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // While the guide is showing, nothing is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        View flow = a.findViewById(R.id.guide_viewflow);
        // Four swipes, each from the right edge (w - 1) to x = 1 over one second, page forward
        // through the guide. A swipe on its last page hides the guide and starts UpdateActivity.
        for (int page = 0; page < 4; page++) {
            long t = SystemClock.uptimeMillis();
            int w = flow.getWidth();
            flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 1, 10, 0));
            flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 1, 10, 0));
            flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 10, 0));
        }
        idle();

        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(UpdateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The guide flag for this version is now stored, so a fresh activity does not put the
        // guide layout in its hierarchy at all.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(again.findViewById(R.id.guide_viewflow_layout));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void syncFillsBanksAndServicesFromAssets() throws Exception {
        // the previous version's card database, one card with a photo
        File photo = new File(app.getCacheDir(), "old_front.png");
        // A real PNG file stands for the photo that the old row points to through positive_photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The database name and folder must match the ones the sync looks for, so the migration
        // finds this file.
        File old = new File("/data/data/com.torrizo.safebox/databases/safebox.db");
        old.getParentFile().mkdirs();
        // Removes any database left by an earlier run, so the table is created fresh with exactly
        // one row.
        SQLiteDatabase.deleteDatabase(old);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        // desc is quoted because it is an SQL keyword.
        db.execSQL("create table user_card_photo (_id integer primary key, simple_name text, bank_name text, bill_date integer,"
                + " pay_due_date integer, bank_id integer, card_no text, card_limit text, mongo_key text, valid_date text,"
                + " card_type text, pay_date_type integer, card_order integer, card_memo text, is_credit integer, \"desc\" text,"
                + " card_holder text, positive_photo text, negative_photo text, check_pwd text, is_deleted integer)");
        // The card number is stored Base64-encoded. The migrated card must come back with the
        // plain digits, and is_deleted 0 keeps the row live.
        db.execSQL("insert into user_card_photo (bank_id, card_no, is_credit, positive_photo, is_deleted) values (1, ?, 1, ?, 0)",
                new Object[] {Base64.encodeToString("6225881234567890".getBytes("UTF-8"), Base64.NO_WRAP), photo.getPath()});
        db.close();
        start(true);
        awaitSync();
        List<CardInfo> cards = CardDao.queryCards(app);
        assertEquals(1, cards.size());
        assertEquals("6225881234567890", cards.get(0).getCardNo());
        // The migrated photo takes a name built from the card's uuid plus "_front".
        assertEquals(AppUtils.prefixWithCardUuid("_front", cards.get(0)), cards.get(0).getFrontPhotoName());
        // After migrating, the old database file is deleted.
        assertFalse(old.exists());
        List<String> names = new ArrayList<String>();
        for (Object bank : UserSession.getInstance().getBanks())
            names.add(((BankInfo) bank).getBankName());
        assertTrue(names.contains("招商银行"));
        // The banks come from the bundled assets, and the DAO must hold at least as many banks as
        // the session lists.
        assertTrue(BankDao.getBanks(app).size() >= names.size());
        CardInfo card = new CardInfo();
        card.setBankId(1);
        // Bank id 1 resolves to the same bank name through AppUtils.
        assertEquals("招商银行", AppUtils.getBankName(card));
    }

    @Test
    public void updateDialogStartsTheDownloadOfTheApk() throws Exception {
        byte[] apk = "PK-apk-bytes".getBytes("UTF-8");
        // Port 0 lets the system choose a free port; the URL is built from the port actually
        // bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/safebox-2.0.apk", x -> {
            // The exact length is sent, so the download must read exactly these bytes.
            x.sendResponseHeaders(200, apk.length);
            x.getResponseBody().write(apk);
            x.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/safebox-2.0.apk";
            UmengUpdateAgent.setResponse(update(url));
            MainActivity a = start(true);
            // With the guide flag set, the first activity the main screen starts is the update
            // dialog.
            Intent dialog = shadowOf(a).getNextStartedActivity();
            UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, dialog).setup().get();
            assertEquals("2.0", ((TextView) u.findViewById(R.id.dialog_update_version_text)).getText().toString());
            assertEquals("修复问题", ((TextView) u.findViewById(R.id.update_log_text)).getText().toString());

            u.findViewById(R.id.dialog_update_btn_ok).performClick();
            // OK closes the dialog and starts DownloadApkService with the APK URL in
            // "download_url".
            assertTrue(u.isFinishing());
            Intent download = shadowOf(u).getNextStartedService();
            assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
            assertEquals(url, download.getStringExtra("download_url"));

            // Creates the service and delivers the start (flags 0, start id 1). The download runs
            // off the main thread, so the test then polls.
            Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
            // the downloaded file goes to the installer
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // Compares the flags exactly, so any added flag fails this check.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
            assertEquals("safebox-2.0.apk", install.getData().getLastPathSegment());
            // The install URI is opened through the content resolver, and the bytes read must
            // equal what the server sent.
            try (java.io.InputStream in = app.getContentResolver().openInputStream(install.getData())) {
                assertTrue(Arrays.equals(apk, in.readAllBytes()));
            }
        } finally {
            // Stops the server with no delay, even when an assertion failed.
            server.stop(0);
        }
    }
}
