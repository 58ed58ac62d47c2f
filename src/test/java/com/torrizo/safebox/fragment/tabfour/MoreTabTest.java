/*
 * Drives the app's More-tab pages end to end under Robolectric. Each test logs in a fresh account
 * against StubServer, starts MainActivity once, taps a More entry and then buttons on the page
 * that opens, and reads the texts on screen. Pages are found in the support fragment manager by
 * their class name as tag, so find returns null for a page that was never added or has been
 * popped. Upload, download and count loads finish off the main thread, so await polls a condition
 * and drains the main looper between checks.
 */
package com.torrizo.safebox.fragment.tabfour;

import static com.torrizo.safebox.OnScreen.assertOnScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.main.MainActivity;
import com.torrizo.safebox.activitiy.web.BaseWebActivity;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.crypto.AesCipherUtils;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.db.table.AccountTableUri;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.login.AccountResult;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.fragment.addcard.AddCardFragment;
import com.torrizo.safebox.fragment.login.LoginActivity;
import com.torrizo.safebox.net.HttpHelper;
import com.torrizo.safebox.util.AppUtils;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The More tab of the started app: cloud backup and restore, counts, log out and About, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
	/**
	 * The application context, used to reach the database, prefs and content resolver directly
	 * without going through the activity.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Created lazily by open and reused for the rest of the test, so tests that never call open
	 * never start the activity.
	 */
	private MainActivity main;

	@Before
	public void start() throws Exception {
		// StubServer is started before anything else, so the login and backup calls later in each
		// test reach it.
		StubServer.startForTests();
		// The session comes from getInstance, a shared instance, so listeners on its dispatcher
		// are cleared before each test.
		UserSession.getInstance().getDispatcher().clearListeners();
		// Sets the "version_<code>" flag in the "common" prefs before MainActivity starts; with
		// version code 1 the key is "version_1".
		PrefsUtil.putBoolean(ctx, "common", "version_" + AppUtils.getVersionCode(ctx), true);
	}

	/**
	 * Checks the condition before each sleep, so a condition that already holds returns at once;
	 * otherwise it polls up to 500 times, 20 ms apart (about 10 s), and idles the main looper each
	 * round so results posted back can run. The final assert fails the test if the condition still
	 * does not hold.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i ++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** A new account on the stand-in server, saved as a login leaves it. */
	private LoginInfo logIn() {
		// Builds an 11-digit name: "138" plus a number in 10000000..99999999. For example, nextInt
		// returning 5 gives "13810000005". The random part gives each test its own account.
		String name = "138" + (10000000 + new Random().nextInt(90000000));
		StubServer.addUser(name, "pw1234", null);
		// The login result's user info is stored, then read back and parsed, so the returned
		// LoginInfo matches what the app will read from the database.
		DatabaseProvider.saveUserInfo(ctx, UserApi.login(ctx, name, "pw1234").getSui());
		return UserApi.parseUserInfo(DatabaseProvider.getInstance(ctx));
	}

	private void addCards(String... numbers) {
		// Each card gets bank id 1 and a uuid made from its number, and is saved through CardDao
		// without any UI.
		for (String no : numbers) {
			CardInfo card = new CardInfo();
			card.setCardNo(no);
			card.setUuid("uuid" + no);
			card.setBankId(1);
			CardDao.save(ctx, card);
		}
	}

	/** Starts the app's main screen (once) and taps an entry of the More tab. */
	private <T extends Fragment> T open(int entry, Class<T> page) {
		// Only the first call builds, sets up and idles the activity; later calls tap on the same
		// instance.
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		main.findViewById(entry).performClick();
		// Idling lets the fragment transaction started by the click commit before find looks for
		// the page.
		shadowOf(Looper.getMainLooper()).idle();
		return find(page);
	}

	private <T extends Fragment> T find(Class<T> page) {
		// Casting null yields null, so a page that is absent gives null instead of throwing.
		return page.cast(main.getSupportFragmentManager().findFragmentByTag(page.getName()));
	}

	private static String text(BaseFragment f, int id) {
		return ((TextView) f.rootView.findViewById(id)).getText().toString();
	}

	private static void click(BaseFragment f, int id) {
		f.rootView.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Dialog dialog() {
		// Takes the most recently created dialog and requires it to be showing, so a stale dialog
		// that was already dismissed fails the test.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The backup page's backup button, the password page, submit. */
	private BackupPwdFragment backUp(BackupFragment page, String pwd) {
		click(page, R.id.backup);
		// The password page is looked up only after the click has been idled, when its transaction
		// has committed.
		BackupPwdFragment pwdPage = find(BackupPwdFragment.class);
		((EditText) pwdPage.rootView.findViewById(R.id.pwd)).setText(pwd);
		// The submit click is idled, so a rejected password leaves the page in place with its tip
		// set; the page is returned for that check.
		click(pwdPage, R.id.submit);
		return pwdPage;
	}

	private static int cloudCount(LoginInfo user) {
		AccountResult r = CloudBackup.fetchStorageInfo(user);
		// Reads the count from the server, not from the screen; -1 marks a null result, so a
		// failed query is not mistaken for an empty backup (0).
		return r == null ? -1 : r.getCount();
	}

	/** Restore button, then the password dialog it opens once the download is done. */
	private static void confirmRestorePassword(String pwd) throws InterruptedException {
		// Other dialogs can be the latest while the download runs, so the wait holds until the
		// latest showing dialog is the one with a password_input field.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.password_input) != null);
		Dialog d = dialog();
		assertEquals("请输入恢复密码", text(d, R.id.content_text));
		((EditText) d.findViewById(R.id.password_input)).setText(pwd);
		// Not idled here; the caller's next await drives the looper.
		d.findViewById(R.id.custmom_sure_layout).performClick();
	}

	@Test
	public void moreTabOpensBackupGestureSettingsAndAbout() {
		// The backup entry needs a login (see the next test), so this test logs in first.
		logIn();
		BackupFragment backup = open(R.id.more_backup, BackupFragment.class);
		assertEquals("云端备份", backup.titleLayout.getTitleView().getText());
		assertOnScreen(backup.rootView.findViewById(R.id.backupinfo_layout));
		// Going back pops each page, so the next entry is tapped on the main screen.
		main.onBackPressed();
		GesturePwdSettingFragment gesture = open(R.id.more_gesture, GesturePwdSettingFragment.class);
		assertEquals("手势密码", gesture.titleLayout.getTitleView().getText());
		assertOnScreen(((ViewGroup) gesture.rootView.findViewById(R.id.line_listview)).getChildAt(0));
		main.onBackPressed();
		AboutFragment about = open(R.id.more_about, AboutFragment.class);
		assertEquals("关于我们", about.titleLayout.getTitleView().getText());
		assertOnScreen(about.rootView.findViewById(R.id.version_text));
		assertEquals("版本V1.0", text(about, R.id.version_text));
	}

	@Test
	public void backupWithoutLoginOpensTheLoginScreen() {
		// Without a stored login no BackupFragment is added; the tap starts LoginActivity instead.
		assertNull(open(R.id.more_backup, BackupFragment.class));
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backupWithoutCardsOffersToAddOne() throws Exception {
		logIn();
		BackupFragment page = open(R.id.more_backup, BackupFragment.class);
		// The local card count is filled in asynchronously, so it is awaited before the backup
		// button is pressed.
		await(() -> text(page, R.id.backup_info).equals("0张卡片"));
		click(page, R.id.backup);
		Dialog tip = dialog();
		assertEquals("暂无卡片可以备份", text(tip, R.id.content_text));
		// Confirming the tip is idled, so the AddCardFragment transaction has committed by the
		// time find runs.
		tip.findViewById(R.id.custmom_sure_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(find(AddCardFragment.class));
		assertTrue(!tip.isShowing());
	}

	/** 8-10 characters only; the cards go up encrypted with progress; a failed run retries, a running one cancels. */
	@Test
	public void backupUploadsTheCardsAndRetriesOrCancels() throws Exception {
		LoginInfo user = logIn();
		addCards("6222000011112222", "6222000033334444");
		BackupFragment page = open(R.id.more_backup, BackupFragment.class);
		await(() -> text(page, R.id.backup_info).equals("2张卡片"));
		// "1234567" has 7 characters, one under the minimum, so the page stays and shows its tip.
		BackupPwdFragment pwdPage = backUp(page, "1234567");
		assertEquals("备份密码须为8-10位", text(pwdPage, R.id.tip));
		assertNotNull(find(BackupPwdFragment.class));
		((EditText) pwdPage.rootView.findViewById(R.id.pwd)).setText("12345678");
		click(pwdPage, R.id.submit);
		// An accepted password pops the password page and shows the result row at once, before the
		// upload finishes.
		assertNull(find(BackupPwdFragment.class));
		assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.result_layout).getVisibility());
		// The server count is awaited first; the status text reaches its done label only
		// afterwards.
		await(() -> cloudCount(user) == 2);
		await(() -> text(page, R.id.status_text).equals("完成"));
		assertEquals("已备份2张卡片", text(page, R.id.result_count));
		// a session the server no longer knows: the run fails and its row retries
		DatabaseProvider.saveUserInfo(ctx, "{\"UserId\":\"" + user.getUserId() + "\",\"Token\":\"expired\"}");
		backUp(page, "12345678");
		await(() -> text(page, R.id.result_count).equals("备份失败"));
		assertEquals("错误原因:网络异常请重试", text(page, R.id.result_time));
		assertEquals("重试", text(page, R.id.status_text));
		// In the failed state, retry asks for the password again; going back closes that page
		// without starting a run.
		click(page, R.id.retry);
		assertNotNull(find(BackupPwdFragment.class));
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		click(page, R.id.backup);
		BackupPwdFragment again = find(BackupPwdFragment.class);
		((EditText) again.rootView.findViewById(R.id.pwd)).setText("12345678");
		// Submitted without idling, so the loop below can step the looper one task at a time.
		again.rootView.findViewById(R.id.submit).performClick();
		// up to the backup's start (event 9), before its result can arrive
		while (!text(page, R.id.status_text).equals("取消备份")) {
			// Stepping task by task stops as soon as the status shows the cancel label, so the
			// retry click below lands while the run is still in progress.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// In the running state, the retry control cancels the run and hides the result row.
		click(page, R.id.retry);
		assertEquals(View.GONE, page.rootView.findViewById(R.id.result_layout).getVisibility());
		// Waits and drains the looper so any late result from the cancelled run gets delivered;
		// the row staying hidden shows that the result is ignored.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, page.rootView.findViewById(R.id.result_layout).getVisibility());
	}

	/** Download, a wrong password is told and asked again, the right one imports the cards. */
	@Test
	public void restoreDecryptsAndImportsTheCards() throws Exception {
		LoginInfo user = logIn();
		addCards("6222000011112222", "6222000033334444");
		BackupFragment page = open(R.id.more_backup, BackupFragment.class);
		await(() -> text(page, R.id.backup_info).equals("2张卡片"));
		backUp(page, "12345678");
		await(() -> cloudCount(user) == 2 && text(page, R.id.status_text).equals("完成"));
		// Deletes every row of the account table, so the phone has no cards while the cloud copy
		// keeps 2.
		ctx.getContentResolver().delete(AccountTableUri.CONTENT_URI, null, null);
		// Pressing retry after a finished run refreshes both counts: cloud 2, local 0.
		click(page, R.id.retry);
		await(() -> text(page, R.id.backup_subtitle).equals("2张卡片") && text(page, R.id.backup_info).equals("0张卡片"));
		click(page, R.id.restore);
		// "87654321" is not the backup password "12345678", so decryption fails.
		confirmRestorePassword("87654321");
		await(() -> text(page, R.id.result_time).equals("错误原因:恢复密码错误"));
		assertEquals("恢复失败", text(page, R.id.result_count));
		// A failed restore imports nothing.
		assertEquals(0, CardDao.queryCards(ctx).size());
		click(page, R.id.retry_button);
		confirmRestorePassword("12345678");
		await(() -> text(page, R.id.result_count).equals("已恢复2张卡片"));
		// Index 1 holds the second card added, so the restored cards keep their backup order.
		assertEquals("6222000033334444", CardDao.queryCards(ctx).get(1).getCardNo());
		await(() -> text(page, R.id.backup_info).equals("2张卡片"));
		// a wrong password gives no bytes back
		assertNull(AesCipherUtils.decryptBytes("87654321", AesCipherUtils.encryptBytes("12345678", "[]".getBytes())));
	}

	/** A download the server refuses (404) gives its connection back, so the next ones are not kept waiting. */
	@Test
	public void refusedDownloadsFreeTheirConnections() throws Exception {
		// Each call below asks for this one address, which the server refuses.
		String missing = "https://www.safebox-cloud.example/missing.zip";
		// Five requests run one after another on a single background thread; get throws a
		// TimeoutException if any of them blocks for more than 20 s in total. The last request
		// returns null for the refused download.
		assertNull(Executors.newSingleThreadExecutor().submit(() -> {
			HttpHelper.getEntity(missing, null);
			HttpHelper.getEntity(missing, null);
			HttpHelper.fetchEntity(missing);
			HttpHelper.fetchEntity(missing);
			return HttpHelper.getEntity(missing, null);
		}).get(20, TimeUnit.SECONDS));
	}

	@Test
	public void countsShowLocalAndCloudAndManageDeletesTheCloudCopy() throws Exception {
		LoginInfo user = logIn();
		addCards("6222000011112222");
		BackupFragment page = open(R.id.more_backup, BackupFragment.class);
		// Before any backup: local 1, cloud 0, and the manage control is hidden.
		await(() -> text(page, R.id.backup_info).equals("1张卡片") && text(page, R.id.backup_subtitle).equals("0张卡片"));
		assertEquals(View.GONE, page.rootView.findViewById(R.id.manage).getVisibility());
		backUp(page, "12345678");
		await(() -> cloudCount(user) == 1 && text(page, R.id.status_text).equals("完成"));
		// Retry after a finished run reloads the cloud count, which turns 1 and brings up manage.
		click(page, R.id.retry);
		await(() -> text(page, R.id.backup_subtitle).equals("1张卡片"));
		assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.manage).getVisibility());
		click(page, R.id.manage);
		// Manage opens an AlertDialog; its positive button confirms the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> "云端备份已删除".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> text(page, R.id.backup_subtitle).equals("0张卡片"));
		assertEquals(View.GONE, page.rootView.findViewById(R.id.manage).getVisibility());
		// The server itself reports 0, so the cloud copy was really deleted, not just shown as
		// gone.
		assertEquals(0, cloudCount(user));
	}

	@Test
	public void logOutForgetsTheLogin() throws Exception {
		logIn();
		BackupFragment page = open(R.id.more_backup, BackupFragment.class);
		// The title bar's right container is the log-out control.
		page.titleLayout.getRightContainer().performClick();
		Dialog d = dialog();
		assertEquals("是否退出当前账号,重新登陆", text(d, R.id.content_text));
		d.findViewById(R.id.custmom_sure_layout).performClick();
		// Waits until the stored user info is cleared, then idles so the screen changes that
		// follow can run.
		await(() -> DatabaseProvider.getInstance(ctx).getUserInfo() == null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(UserSession.getInstance().getLoginModel());
		assertNull(find(BackupFragment.class));
	}

	@Test
	public void aboutOpensThePagesDialsAndCopiesTheContacts() {
		// About opens without a login.
		AboutFragment about = open(R.id.more_about, AboutFragment.class);
		ViewGroup first = about.rootView.findViewById(R.id.first_listview);
		// Child 1 of the first list opens the web activity with "key_url" and "title" extras;
		// child 2 dials.
		first.getChildAt(1).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://bbs.cardbox.example", web.getStringExtra("key_url"));
		assertEquals("卡友社区", web.getStringExtra("title"));
		first.getChildAt(2).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		((ViewGroup) about.rootView.findViewById(R.id.second_listview)).getChildAt(0).performClick();
		// The number is on the clipboard before the dialog appears; confirming the dialog tries to
		// open the chat client, which is not installed under Robolectric, so the toast appears.
		assertEquals("100000000", clipboard.getText().toString());
		Dialog qq = dialog();
		assertEquals("客服QQ已复制到剪切板!", text(qq, R.id.content_text));
		qq.findViewById(R.id.custmom_sure_layout).performClick();
		assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
		((ViewGroup) about.rootView.findViewById(R.id.third_listview)).getChildAt(2).performClick();
		// Child 2 of the third list copies the account name and shows its own dialog.
		assertEquals("ExampleAccount", clipboard.getText().toString());
		assertEquals("微博官方账号已复制到剪切板!", text(dialog(), R.id.content_text));
	}
}
