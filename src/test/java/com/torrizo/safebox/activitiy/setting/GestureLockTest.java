/*
 * Tests the gesture lock screen, GesturePwdActivity, in the four modes that func_type selects: 0
 * sets a pattern, 1 changes it, 2 switches it off and 3 unlocks. Patterns are stored through
 * AccountPrefs as comma-separated grid indexes such as "0,1,2,5". lock() seeds a pattern directly.
 * gestureScreen() checks the next activity started and builds it. draw() sends one touch path
 * through cell centres. rows() reads the settings page's list. Each test starts from cleared
 * dispatcher listeners, a reset static MainActivity.running, and the guide marked seen.
 */
package com.torrizo.safebox.activitiy.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.main.MainActivity;
import com.torrizo.safebox.activitiy.splash.SplashActivity;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.fragment.tabfour.GesturePwdSettingFragment;
import com.torrizo.safebox.util.AppUtils;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The gesture lock: its settings and four modes, the app lock and the wipe after ten wrong patterns. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		StubServer.startForTests();
		UserSession.getInstance().getDispatcher().clearListeners();
		// running is a static field, so its value would otherwise carry over from a test that ran
		// earlier in this JVM.
		MainActivity.running = 0;
		// Marks the guide as seen, so the only activity MainActivity starts is the gesture screen.
		PrefsUtil.putBoolean(ctx, "common", "version_" + AppUtils.getVersionCode(ctx), true);
	}

	private static void lock(String pattern) {
		// Stores the pattern and switches the app lock on without going through the set-up screen.
		AccountPrefs.setGesturePwd(RuntimeEnvironment.getApplication(), pattern);
		AccountPrefs.setOpenAppGesturePwd(RuntimeEnvironment.getApplication(), true);
	}

	/** The gesture screen the given activity has just started, with the mode it was asked for. */
	private static GesturePwdActivity gestureScreen(Activity from, int mode) {
		// Consumes the started intent; if nothing was started, next is null and the following line
		// throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(GesturePwdActivity.class.getName(), next.getComponent().getClassName());
		// -1 as the default makes a missing extra fail the check instead of matching a mode.
		assertEquals(mode, next.getIntExtra("func_type", -1));
		return Robolectric.buildActivity(GesturePwdActivity.class, next).setup().get();
	}

	/** A finger through the given points of the 3 x 3 grid. */
	private static void draw(GesturePwdActivity a, int... points) {
		View grid = a.findViewById(R.id.lockView);
		long t = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i <= points.length; i ++) {
			if (i < points.length) {
				// Cell index n lies in column n % 3 and row n / 3, and its centre sits at (2c +
				// 1)/6 of the grid size. Point 5 gives column 2 and row 1, so x = 5/6 of the width
				// and y = 3/6 of the height.
				x = grid.getWidth() * (points[i] % 3 * 2 + 1) / 6f;
				y = grid.getHeight() * (points[i] / 3 * 2 + 1) / 6f;
			}
			// Sends DOWN at the first point, MOVE at the others, and one extra UP at the last
			// point, because x and y keep their values on the final pass. With no points, the one
			// event is a DOWN at 0,0.
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? 0 : i == points.length ? 1 : 2, x, y, 0));
		}
		// Runs the posted hint, toast and finish steps before the caller reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String hint(GesturePwdActivity a) {
		return ((TextView) a.findViewById(R.id.hint)).getText().toString();
	}

	private static ViewGroup rows(GesturePwdSettingFragment page) {
		shadowOf(Looper.getMainLooper()).idle();
		// Idles first so the list reflects the switch change that was just made.
		return ((BaseFragment) page).rootView.findViewById(R.id.line_listview);
	}

	@Test
	public void settingsSetChangeAndSwitchOffThePattern() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no pattern stored, the main screen starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.more_gesture).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GesturePwdSettingFragment page = (GesturePwdSettingFragment) main.getSupportFragmentManager()
				.findFragmentByTag(GesturePwdSettingFragment.class.getName());
		// While the lock is off, only the on/off row is listed.
		assertEquals(1, rows(page).getChildCount());
		// switch on: draw a new pattern twice; fewer than four points are refused
		rows(page).getChildAt(0).findViewById(R.id.more_item_switch).performClick();
		GesturePwdActivity set = gestureScreen(main, 0);
		// Three points are refused, and the first pattern is asked for again.
		draw(set, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", hint(set));
		draw(set, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", hint(set));
		draw(set, 0, 1, 2, 5);
		assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(set.isFinishing());
		assertEquals("0,1,2,5", AccountPrefs.getGesturePwd(ctx));
		assertTrue(AccountPrefs.isOpenAppGesturePwd(ctx));
		// Once a pattern is set, two more rows appear: change pattern and the wipe switch.
		assertEquals(3, rows(page).getChildCount());
		// the wipe after ten wrong patterns is switched on here
		rows(page).getChildAt(2).findViewById(R.id.more_item_switch).performClick();
		assertTrue(AccountPrefs.isClearData(ctx));
		// change: the old pattern first, then the new one twice
		rows(page).getChildAt(1).performClick();
		GesturePwdActivity change = gestureScreen(main, 1);
		draw(change, 0, 3, 6, 7);
		// In change mode, the stored pattern must be drawn first, and a wrong one is refused.
		assertEquals("原手势密码错误，请重新绘制", hint(change));
		draw(change, 0, 1, 2, 5);
		assertEquals("验证成功，请绘制新的手势密码", hint(change));
		draw(change, 6, 7, 8, 5);
		draw(change, 6, 7, 8, 5);
		assertTrue(change.isFinishing());
		assertEquals("6,7,8,5", AccountPrefs.getGesturePwd(ctx));
		// switch off: the pattern is asked for and then forgotten
		rows(page).getChildAt(0).findViewById(R.id.more_item_switch).performClick();
		GesturePwdActivity off = gestureScreen(main, 2);
		draw(off, 6, 7, 8, 5);
		assertEquals("手势密码开关已更改", ShadowToast.getTextOfLatestToast());
		assertFalse(AccountPrefs.isOpenAppGesturePwd(ctx));
		// Switching off also clears the stored pattern to an empty string.
		assertEquals("", AccountPrefs.getGesturePwd(ctx));
		assertEquals(1, rows(page).getChildCount());
	}

	/** Cold start, a return after 10 s in the background (not within them), and screen-on show the lock. */
	@Test
	public void lockShowsOnStartAfterTenSecondsAwayAndOnScreenOn() {
		lock("0,1,2,5");
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		// A cold start with the lock on asks for the pattern in mode 3.
		GesturePwdActivity unlock = gestureScreen(app.get(), 3);
		draw(unlock, 0, 1, 2, 5);
		assertTrue(unlock.isFinishing());
		// Unlocking just finishes; it starts nothing.
		assertNull(shadowOf(unlock).getNextStartedActivity());
		ShadowActivityManager am = shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
		// A process entry for this package whose importance the test flips, so the app can tell
		// background from foreground.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(ctx.getPackageName(), 1, null);
		for (long away : new long[] {5000, 11000}) {
			// Cached importance while stopped makes the app count as in the background.
			process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
			am.setProcesses(List.of(process));
			app.pause().stop();
			// the app clocks its time away with System.currentTimeMillis: as if that much had passed
			UserSession.getInstance().setTimestamp(UserSession.getInstance().getTimestamp() - away);
			process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			app.restart().start().resume();
			// 5000 ms away brings no lock; 11000 ms does, so the limit lies between the two, at
			// ten seconds.
			if (away < 10000) {
				assertNull(shadowOf(app.get()).getNextStartedActivity());
			} else {
				gestureScreen(app.get(), 3);
			}
		}
		// The screen-on broadcast starts the lock from the application context, which is why the
		// intent is read there.
		ctx.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		Intent screenOn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GesturePwdActivity.class.getName(), screenOn.getComponent().getClassName());
		assertEquals(3, screenOn.getIntExtra("func_type", -1));
	}

	@Test
	public void tenWrongPatternsWipeTheDataAndReturnToTheSplash() throws Exception {
		lock("0,1,2,5");
		// Turns on the wipe, so ten wrong patterns erase the data instead of only counting.
		AccountPrefs.setClearData(ctx, true);
		// A signed-in user, a card and a photo file, so the wipe has data to remove from each
		// store.
		DatabaseProvider.saveUserInfo(ctx, "{\"UserId\":\"10001\",\"Token\":\"t\"}");
		CardInfo card = new CardInfo();
		card.setCardNo("6222000011112222");
		CardDao.save(ctx, card);
		File photo = new File(AppUtils.getPhotoDir(ctx), "card_front.jpg");
		photo.createNewFile();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GesturePwdActivity unlock = gestureScreen(main, 3);
		// Each of the first nine wrong patterns counts down the remaining tries in the hint, from
		// 9 to 1.
		for (int left = 9; left > 0; left --) {
			draw(unlock, 0, 3, 6, 7);
			assertEquals("手势密码错误，还可以再输入" + left + "次", hint(unlock));
		}
		// The tenth wrong pattern starts the wipe, which finishes off the main thread. Polling
		// gives it up to 250 × 20 ms, about 5 s.
		draw(unlock, 0, 3, 6, 7);
		for (int i = 0; i < 250 && !unlock.isFinishing(); i ++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(unlock.isFinishing());
		assertEquals(0, CardDao.queryCards(ctx).size());
		assertNull(DatabaseProvider.getInstance(ctx).getUserInfo());
		assertEquals("", AccountPrefs.getGesturePwd(ctx));
		assertFalse(photo.exists());
		// After the wipe, the main screen restarts the splash.
		assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
