/*
 * Hosts the app's main screen. onCreate replaces any MainFragment left from a saved state with a
 * new one and starts DataSyncTask with the session's user id and token. It then either shows the
 * guide once per version code or checks for an update at once, and update results come back
 * through onUpdateReturned, which opens UpdateActivity. Back presses go to the top back-stack
 * fragment when there is one; otherwise two presses within two seconds finish the activity. The
 * static running flag is 1 from onCreate until onDestroy.
 */
package com.torrizo.safebox.activitiy.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.splash.SplashActivity;
import com.torrizo.safebox.activitiy.update.UpdateActivity;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.base.BaseFragmentActivity;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.viewflow.CircleFlowIndicator;
import com.torrizo.safebox.widget.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements UmengUpdateListener {
	private ViewFlow viewFlow;

	View guideView;
	/**
	 * exitPressCount stays 1 after the first press, and lastBackPressTime holds the time the
	 * current two-second window began.
	 */
	private int exitPressCount = 0;
	private long lastBackPressTime = 0;

	public static int running = 0;

	/**
	 * Requests an update check limited to Wi-Fi with no automatic dialog. Results go to
	 * onUpdateReturned because this activity is set as the listener.
	 */
	final void checkUpdate() {
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(this);
	}

	/**
	 * Returns a new list without ids at or below zero and without the listed ids, sorted ascending
	 * by BankCardComparator. For example, ids 12, 58, 3 and 0 give 3 then 12; null or empty input
	 * gives an empty list.
	 */
	public final List filterBankCards(List paramList) {
		List localArrayList = new ArrayList();
		if ((paramList != null) && (paramList.size() > 0)) {
			Iterator localIterator = paramList.iterator();
			while (localIterator.hasNext()) {
				BankInfo localBankInfo = (BankInfo) localIterator.next();
				if ((localBankInfo.getBankId() <= 0) || (localBankInfo.getBankId() == 58)
						|| (localBankInfo.getBankId() == 55)
						|| (localBankInfo.getBankId() == 61)
						|| (localBankInfo.getBankId() == 62)
						|| (localBankInfo.getBankId() == 63)
						|| (localBankInfo.getBankId() == 66)
						|| (localBankInfo.getBankId() == 80))
					continue;
				localArrayList.add(localBankInfo);
			}
			if (localArrayList.size() > 0)
				Collections.sort(localArrayList, new BankCardComparator(this));
		}
		return localArrayList;
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void onEvent(int paramInt, Bundle paramBundle,
			Object paramObject) {
		super.onEvent(paramInt, paramBundle, paramObject);
		switch (paramInt) {
		// Event 3 opens SplashActivity; other events only reach the base class.
		case 3:
			Intent localIntent = new Intent();
			localIntent.setClass(this, SplashActivity.class);
			startActivity(localIntent);
		default:
			return;
		}

	}

	@Override
	public final void initView() {
	}

	@Override
	public void onBackPressed() {
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackCount == 0) {
			if (this.exitPressCount == 0) {
				this.exitPressCount = (1 + this.exitPressCount);
				AppUtils.showToastResId(this, false, R.string.main_press_again_exit_hint);
				this.lastBackPressTime = System.currentTimeMillis();
			} else if (this.exitPressCount == 1) {
				// Presses at 0 and 1500 ms finish the activity. Presses at 0 and 2500 ms show the
				// hint again and restart the window at 2500, with exitPressCount still 1.
				long elapsed = System.currentTimeMillis() - this.lastBackPressTime;
				if (elapsed < 2000L)
					finish();
				else {
					this.exitPressCount = 1;
					AppUtils.showToastResId(this, false, R.string.main_press_again_exit_hint);
					this.lastBackPressTime = System.currentTimeMillis();
				}
			}

		} else if (backStackCount > 0) {
			// The top entry's name is used as the fragment tag. A BaseFragment found there handles
			// back through goBack, any other fragment gets the default behaviour, and an entry
			// without a name is left alone.
			FragmentManager localFragmentManager = getSupportFragmentManager();
			FragmentManager.BackStackEntry localBackStackEntry = localFragmentManager
					.getBackStackEntryAt(backStackCount - 1);
			if ((localBackStackEntry != null)
					&& (!AppUtils.isBlank(localBackStackEntry.getName()))) {
				Fragment localFragment = getSupportFragmentManager()
						.findFragmentByTag(localBackStackEntry.getName());
				if ((localFragment instanceof BaseFragment))
					((BaseFragment) localFragment).goBack();
				else
					super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View paramView) {
	}

	@Override
	public final void onPageShown() {
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public void onConfigurationChanged(Configuration paramConfiguration) {
		super.onConfigurationChanged(paramConfiguration);
		// The ViewFlow exists only when the guide was inflated, so only then is the change
		// forwarded to it.
		if (this.viewFlow != null)
			this.viewFlow.onConfigurationChanged(paramConfiguration);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		running = 1;
		getIntent();
		String gesturePwd = AccountPrefs
				.getGesturePwd(getApplicationContext());

		// The flag is true only on a fresh start with a non-blank gesture password and the
		// open-app gesture option on. A restored instance always passes false.
		boolean notUseGesture = false;
		if (paramBundle == null) {
			if( !AppUtils.isBlank(gesturePwd) && AccountPrefs.isOpenAppGesturePwd(getApplicationContext())) {
				notUseGesture = true;
			}
		}
		setSettingsEnabled(notUseGesture);
		
		super.onCreate(paramBundle);
		MobclickAgent.updateOnlineConfig(this);
		setContentView(R.layout.activity_main);
		AppUtils.getDeviceId(getApplicationContext());

		FragmentManager fragmentManager = getSupportFragmentManager();

		MainFragment mainFragment = (MainFragment) fragmentManager
				.findFragmentByTag(MainFragment.class.getName());
		// A MainFragment restored by the system is dropped: the back stack is popped inclusively
		// by the name of its first entry, and then the fragment is removed.
		if (mainFragment != null) {
			int backStackEntryCount = fragmentManager.getBackStackEntryCount();
			for (int i = 0; i < backStackEntryCount; i++) {
				FragmentManager.BackStackEntry backStackEntry = fragmentManager
						.getBackStackEntryAt(i);
				if (backStackEntry != null) {
					fragmentManager.popBackStack(backStackEntry.getName(),
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
					break;
				}
			}

			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.remove(mainFragment);
			transaction.commitAllowingStateLoss();
			// Runs the removal at once, so the new MainFragment below is added under the same tag
			// without the old one still present, and findFragmentByTag in onActivityResult finds
			// the new instance.
			fragmentManager.executePendingTransactions();
		}
		mainFragment = new MainFragment();

		FragmentManager fragmentManager2 = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager2
				.beginTransaction();
		fragmentTransaction.add(R.id.fragment_main, mainFragment,
				mainFragment.getClass().getName());
		// Allows the commit even after state was saved; such a commit may be lost if the activity
		// is restored.
		fragmentTransaction.commitAllowingStateLoss();

		AppUtils.hideKeyboard(this);
		UserSession session = UserSession.getInstance();
		LoginInfo localLoginModel = session.getLoginModel();
		// Without a login the task gets empty strings, not null.
		String userId = "";
		String token = "";
		if (localLoginModel != null) {
			userId = localLoginModel.getUserId();
			token = localLoginModel.getToken();
		}
		DataSyncTask localDataSyncTask = new DataSyncTask(this,
				getApplicationContext(), userId, token);
		localDataSyncTask.execute(new String[0]);
		// The guide flag key is "version_" plus the version code, for example "version_12" for
		// code 12. Each new version therefore shows the guide once, until GuideLastPageListener
		// sets the flag.
		boolean guideShown = PrefsUtil.getBoolean(
				this,
				"common",
				"version_"
						+ AppUtils.getVersionCode(this), false);
		if (!guideShown) {
			View localView = ((ViewStub) findViewById(R.id.guide_view_stub))
					.inflate();
			this.guideView = localView.findViewById(R.id.guide_viewflow_layout);
			this.viewFlow = ((ViewFlow) localView
					.findViewById(R.id.guide_viewflow));
			CircleFlowIndicator localCircleFlowIndicator = (CircleFlowIndicator) findViewById(R.id.guide_viewflow_indic);
			GuidePagerAdapter localGuidePagerAdapter = new GuidePagerAdapter(
					this, this);
			this.viewFlow.prepare();
			this.viewFlow.setAdapter(localGuidePagerAdapter);
			this.viewFlow.setOnViewSwitchListener(new GuideLastPageListener(this,
					localGuidePagerAdapter));
			this.viewFlow.setFlowIndicator(localCircleFlowIndicator);
		} else {
			// Without the guide the update check runs at once; with it, checkUpdate is left to
			// GuideLastPageListener.
			checkUpdate();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the dispatcher shared through UserSession and marks the activity as no longer
		// running.
		UserSession.getInstance().getDispatcher().clear();
		running = 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 办卡页的网页经本 Activity 打开的页面，其结果交回办卡页
		MainFragment mainFragment = (MainFragment) getSupportFragmentManager()
				.findFragmentByTag(MainFragment.class.getName());
		// The result is forwarded only when the MainFragment exists and its bankTab field is set.
		if (mainFragment != null && mainFragment.bankTab != null) {
			mainFragment.bankTab.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		// A missing "not_use_pwd" extra counts as true.
		boolean bool = paramIntent.getBooleanExtra("not_use_pwd", true);
		setSettingsEnabled(bool);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the keyboard hidden each time the
		// window resumes.
		getWindow().setSoftInputMode(3);
	}

	@Override
	public void onTrimMemory(int paramInt) {
		super.onTrimMemory(paramInt);
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
		// Only status 0 is handled. The update details go to UpdateActivity as a JSON string under
		// "update_info", and a failure while building it is printed with no screen opened.
		switch (updateStatus) {
		case 0:
			String dataStr = "";
			try {
				JSONObject obj = new JSONObject();
				obj.put("version", updateInfo.version);
				obj.put("path", updateInfo.path);
				obj.put("hasUpdate", updateInfo.hasUpdate);
				obj.put("updateLog", updateInfo.updateLog);
				obj.put("delta", updateInfo.delta);
				obj.put("new_md5", updateInfo.new_md5);
				obj.put("patch_md5", updateInfo.patch_md5);
				obj.put("proto_ver", updateInfo.proto_ver);
				obj.put("size", updateInfo.size);
				obj.put("target_size", updateInfo.target_size);
				dataStr = obj.toString();
				Intent localIntent = new Intent();
				localIntent.setClass(this, UpdateActivity.class);
				localIntent.putExtra("update_info", dataStr);
				startActivity(localIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
