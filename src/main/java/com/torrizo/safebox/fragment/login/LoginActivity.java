/*
 * Drives the login screen: onCreate wires the account and password fields and the submit, QQ,
 * register, recovery and remember-password controls to onClick, and both submit taps and event 12
 * go through attemptLogin, which validates input and starts a LoginTask. handleLoginResult turns a
 * LoginResponse into a toast, treating null as a network error. On success it stores the user in
 * UserSession and broadcasts event 7 on the session dispatcher. onEvent reacts to event 7 by
 * sending event 11 and closing the screen, and to event 13 by prefilling the account. The text
 * watchers and listener classes in this package read the package-private view fields declared
 * here.
 */
package com.torrizo.safebox.fragment.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseActivity;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.model.login.LoginResponse;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.util.CommonUtils;
import com.torrizo.safebox.widget.NotHideButtonScrollView;
import com.torrizo.safebox.widget.TitleLayout;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Package-private so AccountTextWatcher, PasswordTextWatcher and ClearAndExitListener can
	 * reach them; all are bound in onCreate, so those listeners must not run before it.
	 */
	EditText passwordInput;
	EditText accountInput;
	Button loginButton;

	/**
	 * Loaded from AccountPrefs in onCreate and flipped by the remember-password controls, which
	 * persist each change under the key remember_pwd in the account prefs.
	 */
	private boolean rememberPassword;
	private ImageView rememberIcon;
	private NotHideButtonScrollView scrollView;
	/**
	 * Created on the first QQ icon tap and reused on later taps.
	 */
	private Tencent qqAuth;

	// 处理登录接口返回的结果
	static void handleLoginResult(LoginActivity activity, LoginResponse result) {
		// A null response shows the network error toast.
		if (result == null) {
			CommonUtils.showToast(activity, true, R.string.network_error);
		} else if (result.getCode() == 0) {
			CommonUtils.dismissProgress(activity);
			LoginInfo userInfo = result.getUserInfo();
			if (userInfo != null) {
				UserSession.getInstance().setUserInfo(userInfo);
				CommonUtils.showToast(activity, true, R.string.login_success);
				// Broadcasts event 7 on the session dispatcher; onEvent here and in
				// RegisterActivity both finish their screen on event 7.
				UserSession.getInstance().getDispatcher().onEvent(7, null, null);
			} else {
				CommonUtils.showToast(activity, true, R.string.login_failed);
			}
		} else {
			// Any other code shows the server's message, or the generic failure text when the
			// message is null.
			String message = result.getMessage();
			CommonUtils.showToast(activity, true,
					message == null ? activity.getString(R.string.login_failed) : message);
		}
	}

	/**
	 * Checks the account first, then the password, and shows one toast for the first empty value;
	 * only when both are present does it start a new login task.
	 */
	private void attemptLogin(String mobile, String password) {
		if (CommonUtils.isEmpty(mobile)) {
			CommonUtils.showToast(this, true, R.string.err_empty_account);
		} else if (CommonUtils.isEmpty(password)) {
			CommonUtils.showToast(this, true, R.string.err_empty_login_password);
		} else {
			// When remember-password is off, the stored password is overwritten with an empty
			// string before each login attempt.
			if (!rememberPassword) {
				AccountPrefs.savePassword(this, "");
			}

			LoginTask task = new LoginTask(this, 2);
			task.start(mobile, password);
		}
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void onEvent(int event, Bundle params, Object result) {
		super.onEvent(event, params, result);

		// After a successful login, sends event 11 on the dispatcher and then closes the screen.
		if (event == 7) {
			UserSession.getInstance().getDispatcher()
					.onEvent(11, null, null);
			finish();
		} else if (event == 12) {
			if (params != null) {
				String mobile = params.getString("mobile");
				String password = params.getString("pwd");
				attemptLogin(mobile, password);
			}
		} else if (event == 13 && params != null) {
			String mobile = params.getString("mobile");
			accountInput.setText(mobile);
			accountInput.setSelection(mobile.length());
		}
	}

	@Override
	public final void onPageShown() {
	}

	@Override
	public void finish() {
		// Plays the slide-out animation pair each time the screen closes, including from the back
		// icon and after a login.
		super.finish();
		overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (qqAuth != null) {
			Tencent auth = qqAuth;
		}
	}

	@Override
	public void onClick(View view) {

		// QQ login: records an analytics event, then asks the Tencent SDK to log in with the
		// listed permission scopes, reporting back to a QqLoginListener.
		if (view.getId() == R.id.activity_login_qq_icon) {
			MobclickAgent.onEvent(getApplicationContext(), "CP021");

			if (qqAuth == null)
				qqAuth = Tencent.createInstance("YOUR_QQ_APP_ID",
						getApplicationContext());
			qqAuth.login(LoginActivity.this,
					"get_user_info,get_simple_userinfo,get_user_profile,add_share",
					new QqLoginListener(this, (byte) 0));
		} else if (view.getId() == R.id.activity_login_submit) {
			// Submit reads both fields as typed and hands them to attemptLogin.
			String mobile = accountInput.getText().toString();
			String password = passwordInput.getText().toString();
			attemptLogin(mobile, password);
		} else if (view.getId() == R.id.activity_login_retrive_pwd) {
			MobclickAgent.onEvent(getApplicationContext(), "CP023");
			// The two items are added mobile first and email second, which matches the row indices
			// ChooseRecoverMethodListener checks.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String itemMobile = getString(R.string.login_retrive_pwd_mobile);
			String itemEmail = getString(R.string.login_retrive_pwd_email);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle(R.string.login_retrive_pwd_way);
			builder.setItems(new String[] { itemMobile, itemEmail },
					new ChooseRecoverMethodListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		} else if (view.getId() == R.id.activity_login_remember_pwd_layout
				|| view.getId() == R.id.activity_login_remember_pwd) {
			// Tapping either the icon or the layout around it toggles the flag, swaps the icon and
			// saves the new value at once.
			if (rememberPassword == false) {
				rememberIcon.setImageResource(R.drawable.icon_remeber_pwd_select);
				rememberPassword = true;
			} else {
				rememberIcon.setImageResource(R.drawable.icon_remeber_pwd_no_select);
				rememberPassword = false;
			}
			PrefsUtil.putBoolean(this, "account", "remember_pwd", rememberPassword);
		} else if (view.getId() == R.id.activity_login_register) {
			// Register opens RegisterActivity on top of this screen without finishing it.
			MobclickAgent.onEvent(getApplicationContext(), "CP022");
			Intent intent = new Intent();
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, as the other activities in this package also do.
		markNavigating();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		TitleLayout titleLayoutLogin = (TitleLayout) findViewById(R.id.title_container);
		titleLayoutLogin.setBackgroundResource(R.color.background_white);
		titleLayoutLogin.setTitle(R.string.login);
		titleLayoutLogin.showLeftIcon(R.drawable.icon_title_back);
		titleLayoutLogin.getLeftContainer().setOnClickListener(
				new ClearAndExitListener(this));
		passwordInput = (EditText) findViewById(R.id.activity_login_password_input);
		rememberIcon = (ImageView) findViewById(R.id.activity_login_remember_pwd);
		accountInput = (EditText) findViewById(R.id.activity_login_account_input);
		scrollView = (NotHideButtonScrollView) findViewById(R.id.activity_login_top);
		loginButton = (Button) findViewById(R.id.activity_login_submit);

		// 读取是否记住密码
		rememberPassword = AccountPrefs.isRememberPassword(this);

		rememberIcon.setOnClickListener(this);
		findViewById(R.id.activity_login_submit).setOnClickListener(this);
		findViewById(R.id.activity_login_qq_icon).setOnClickListener(this);
		findViewById(R.id.activity_login_register).setOnClickListener(this);
		findViewById(R.id.activity_login_retrive_pwd).setOnClickListener(this);
		findViewById(R.id.activity_login_remember_pwd_layout).setOnClickListener(this);
		// 对button的状态进行进行监听
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
		// Each watcher rechecks both fields after its own field changes, so the button tracks
		// whichever field was edited last.
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		
		// 判断不同的状态，显示remember_pwd_check
		if (rememberPassword) {
			// With remember-password on, the password field is explicitly emptied and the selected
			// icon is shown; otherwise only the unselected icon is set.
			passwordInput.setText("");
			rememberIcon.setImageResource(R.drawable.icon_remeber_pwd_select);
		} else {
			rememberIcon.setImageResource(R.drawable.icon_remeber_pwd_no_select);
		}

		// The last account name is read from the account prefs; setting it runs the account
		// watcher added above, so the button's starting state follows both fields.
		String name = PrefsUtil.getString(this, "account", "last_name", null);
		accountInput.setText(name);
		if (rememberPassword) {
			passwordInput.addTextChangedListener(new EmptyTextWatcher(this));
		}

		// Hands the submit button to the scroll view as the view it should keep visible.
		scrollView.setKeepVisibleView(findViewById(R.id.activity_login_submit));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Plays the slide-in pair each time the screen returns to the front, not only on first
		// launch.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
