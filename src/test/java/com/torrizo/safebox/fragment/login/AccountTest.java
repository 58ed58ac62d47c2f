/*
 * Drives the login, register and password-recovery activities against StubServer. start() launches
 * the server before each test, and tests seed it with addUser and read SMS codes from it with
 * smsCode. start() also clears session listeners and, the first time it runs, adds an interceptor
 * to HttpHelper's client that records every request line in sent, so tests can check that no
 * password travels in a URL. Replies arrive off the main thread, so await sleeps and idles the
 * main looper until a toast, a finish or a step change shows up. Inbox serves one message holding
 * sms, so the register page can read its code.
 */
package com.torrizo.safebox.fragment.login;

import static com.torrizo.safebox.OnScreen.assertOnScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.torrizo.safebox.R;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.net.HttpHelper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Log in, QQ login, register and password retrieval, from the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The sum 10000000 plus nextInt(90000000) always has eight digits, between 10000000 and
	 * 99999999, giving an eleven-digit number per test instance. Fresh numbers keep each test's
	 * accounts apart on the shared server.
	 */
	private final String mobile = "139" + (10000000 + new Random().nextInt(90000000));
	/**
	 * Static because Robolectric creates the Inbox provider, not the test, so the provider can
	 * reach the text only through the class.
	 */
	static String sms;

	/** The phone's SMS inbox: its newest message is {@link #sms}. */
	public static class Inbox extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Ignores the uri, selection and order, and returns one row of four values in projection
		 * order. The caller's projection must name four columns, or addRow throws.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] {1, "10690000", sms, "0"});
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void start() throws Exception {
		StubServer.startForTests();
		// UserSession is a singleton, so listeners registered by earlier tests' activities would
		// otherwise still receive events.
		UserSession.getInstance().getDispatcher().clearListeners();
		// listening is static, so the interceptor goes onto the client only once, while sent is
		// emptied before every test.
		if (!listening) {
			Method client = HttpHelper.class.getDeclaredMethod("getClient");
			client.setAccessible(true);
			((AbstractHttpClient) client.invoke(null)).addRequestInterceptor((request, context) -> sent.add(request.getRequestLine().toString()));
			listening = true;
		}
		sent.clear();
	}

	/** The request lines that the app's HTTP client sent in this test. */
	private static final List<String> sent = new CopyOnWriteArrayList<>();
	/**
	 * Guards the one-time interceptor set-up in start().
	 */
	private static boolean listening;

	/** Credentials go in a form body: a POST whose request line holds no password. */
	private static void assertPostedWithoutPassword(String path) {
		// The recorded lines become the failure message. A line passes only as a POST to the path
		// whose request line, query string included, has neither pwd= nor password=.
		assertTrue(sent.toString(), sent.stream().anyMatch(l -> l.startsWith("POST ") && l.contains(path) && !l.contains("pwd=") && !l.contains("password=")));
	}

	@After
	public void signOut() {
		// Clears the QQ account that qqLoginHandsTheTokenToTheServer sets, so later tests start
		// without one.
		Tencent.setAccount(null);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of a 20 ms real sleep and then a full idle of the main looper, about 10
		// s in all, before the final assertion.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i ++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static LoginActivity openLogin() {
		// A fresh login screen on each call. The first test uses a second one to check the
		// remembered name.
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Login screen → "forgot password" → method 0 (mobile) or 1 (email). */
	private static <T extends Activity> T openRecovery(LoginActivity login, int which, Class<T> type) {
		click(login, R.id.activity_login_retrive_pwd);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		// Picking a method starts the recovery activity. Building it from that intent keeps the
		// intent's extras.
		return Robolectric.buildActivity(type, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	@Test
	public void logInStoresTheUserAndRemembersTheName() throws Exception {
		StubServer.addUser(mobile, "pw1234", null);
		LoginActivity login = openLogin();
		assertOnScreen(login.findViewById(R.id.activity_login_account_input));
		// Remember is ticked before submitting, so the second login screen opened below fills in
		// the account name.
		click(login, R.id.activity_login_remember_pwd);
		type(login, R.id.activity_login_account_input, mobile);
		type(login, R.id.activity_login_password_input, "pw1234");
		click(login, R.id.activity_login_submit);
		await(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertPostedWithoutPassword("/login.ashx");
		LoginInfo user = UserSession.getInstance().getLoginModel();
		assertEquals(mobile, user.getUserName());
		// The session token must match the one parsed back from the database provider, so the
		// login was persisted and not just held in memory.
		assertEquals(user.getToken(), UserApi.parseUserInfo(DatabaseProvider.getInstance(ctx)).getToken());
		TextView account = openLogin().findViewById(R.id.activity_login_account_input);
		assertEquals(mobile, account.getText().toString());
	}

	@Test
	public void emptyFieldsAndWrongPasswordShowTheirMessages() throws Exception {
		StubServer.addUser(mobile, "pw1234", null);
		LoginActivity login = openLogin();
		View submit = login.findViewById(R.id.activity_login_submit);
		assertFalse(submit.isEnabled());
		// performClick calls the listener even on a disabled view, so the empty-field toasts can
		// still be checked.
		submit.performClick();
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.activity_login_account_input, mobile);
		assertFalse(submit.isEnabled());
		submit.performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.activity_login_password_input, "wrong1");
		assertTrue(submit.isEnabled());
		submit.performClick();
		awaitToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		// A wrong password keeps the login screen open and leaves the session without a login
		// model.
		assertEquals(null, UserSession.getInstance().getLoginModel());
	}

	@Test
	public void qqLoginHandsTheTokenToTheServer() throws Exception {
		// Gives Tencent an account with an openid, access token and expiry, so the QQ icon logs in
		// with no interactive step.
		Tencent.setAccount(new JSONObject().put("openid", "o1").put("access_token", "qq-" + mobile).put("expires_in", "7200"));
		LoginActivity login = openLogin();
		click(login, R.id.activity_login_qq_icon);
		await(login::isFinishing);
		// The QQ token is kept in the account preferences under qq_token.
		assertEquals("qq-" + mobile, ctx.getSharedPreferences("account", 0).getString("qq_token", null));
		assertTrue(UserSession.getInstance().getLoginModel().getUserName().startsWith("QQ用户"));
	}

	@Test
	public void registerWithTheSmsCodeThenLogIn() throws Exception {
		LoginActivity login = openLogin();
		click(login, R.id.activity_login_register);
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		assertOnScreen(reg.findViewById(R.id.activity_register_account_input));
		type(reg, R.id.activity_register_account_input, "12345");
		click(reg, R.id.activity_register_send_code);
		// Five digits fail the local number check, so the toast appears at once, with no server
		// call.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.activity_register_account_input, mobile);
		click(reg, R.id.activity_register_send_code);
		awaitToast("验证码已通过短信发送，请注意查收");
		assertEquals(View.VISIBLE, reg.findViewById(R.id.activity_register_password_input).getVisibility());
		TextView resend = reg.findViewById(R.id.activity_register_send_code);
		assertFalse(resend.isEnabled());
		// After sending, the button is disabled and counts down from 60 seconds.
		assertEquals("重新发送(60秒)", resend.getText().toString());
		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A second register screen also starts with send disabled, so the countdown outlives the
		// screen that started it.
		assertFalse(again.findViewById(R.id.activity_register_send_code).isEnabled());
		sms = "验证码：" + StubServer.smsCode(mobile) + "，10分钟内有效。【示例应用】";
		Robolectric.setupContentProvider(Inbox.class, "sms");
		// Registers Inbox under the sms authority and announces a change on the inbox. The page's
		// observer then reads the message and puts the code into the code field.
		ctx.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StubServer.smsCode(mobile), ((TextView) reg.findViewById(R.id.activity_register_code_input)).getText().toString());
		type(reg, R.id.activity_register_password_input, "pw 12");
		click(reg, R.id.activity_register_submit);
		// The password is checked locally in order: spaces first, then a minimum of 4 characters.
		assertEquals("密码不能包含空格", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.activity_register_password_input, "pw1");
		click(reg, R.id.activity_register_submit);
		assertEquals("密码不能少于4位", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.activity_register_password_input, "pw1234");
		click(reg, R.id.activity_register_submit);
		// A successful register finishes the register screen and the login screen behind it.
		await(() -> reg.isFinishing() && login.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertPostedWithoutPassword("/register.ashx");
		assertEquals(mobile, UserSession.getInstance().getLoginModel().getUserName());
	}

	@Test
	public void wrongSmsCodeShowsTheServersMessage() throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.activity_register_account_input, mobile);
		click(reg, R.id.activity_register_submit);
		// Submitting with only the number asks for a code and moves the page to step 1.
		await(() -> reg.step == 1);
		// Appending a digit to the real code makes it wrong, so the server's error message is
		// shown.
		type(reg, R.id.activity_register_code_input, StubServer.smsCode(mobile) + "1");
		type(reg, R.id.activity_register_password_input, "pw1234");
		click(reg, R.id.activity_register_submit);
		awaitToast("验证码错误或已过期");
		assertFalse(reg.isFinishing());
	}

	@Test
	public void retrieveByMobileSetsTheNewPasswordAndLogsIn() throws Exception {
		StubServer.addUser(mobile, "old123", null);
		LoginActivity login = openLogin();
		RetrivePwdByMobileActivity reset = openRecovery(login, 0, RetrivePwdByMobileActivity.class);
		type(reset, R.id.activity_register_account_input, mobile);
		click(reset, R.id.activity_register_send_code);
		await(() -> reset.step == 1);
		type(reset, R.id.activity_register_code_input, StubServer.smsCode(mobile));
		type(reset, R.id.activity_register_password_input, "new123");
		click(reset, R.id.activity_retrive_pwd_submit);
		await(() -> reset.isFinishing() && login.isFinishing());
		assertEquals(mobile, UserSession.getInstance().getLoginModel().getUserName());
		// Logs in directly through UserApi with the new password; code 0 means it was accepted.
		assertEquals(0, UserApi.login(ctx, mobile, "new123").getCode());
		assertPostedWithoutPassword("/reset_pwd.ashx");
	}

	@Test
	public void retrieveByEmailSendsThePasswordOfTheChosenAccount() throws Exception {
		// The first address belongs to one account, the second to two accounts.
		String one = mobile + "@one.example", two = mobile + "@two.example";
		StubServer.addUser("a" + mobile, "pw1234", one);
		StubServer.addUser("b" + mobile, "pw1234", two);
		StubServer.addUser("c" + mobile, "pw1234", two);
		RetrivePwdByEmailActivity mail = openRecovery(openLogin(), 1, RetrivePwdByEmailActivity.class);
		click(mail, R.id.activity_enter_email_submit);
		assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
		// The x prefix gives an address no account uses.
		type(mail, R.id.activity_enter_email_input, "x" + one);
		click(mail, R.id.activity_enter_email_submit);
		awaitToast("该邮箱未关联任何账号，请换一个邮箱");
		type(mail, R.id.activity_enter_email_input, two);
		click(mail, R.id.activity_enter_email_submit);
		ListView list = mail.findViewById(R.id.activity_enter_email_list);
		await(() -> list.getAdapter() != null);
		// Two accounts share the address, so the page lists both and hides the entry form.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, mail.findViewById(R.id.activity_enter_email_form).getVisibility());
		// Choosing the second listed account mails its password and finishes the page.
		list.performItemClick(null, 1, 0);
		awaitToast("密码已发送到您的邮箱，请查收");
		assertTrue(mail.isFinishing());
		RetrivePwdByEmailActivity single = Robolectric.buildActivity(RetrivePwdByEmailActivity.class).setup().get();
		type(single, R.id.activity_enter_email_input, one);
		click(single, R.id.activity_enter_email_submit);
		// An address with a single account needs no choice, and the page finishes straight away.
		await(single::isFinishing);
	}
}
