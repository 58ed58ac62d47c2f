/*
 * Runs phone registration in two steps. At step 0 only the phone field is shown, and either button
 * validates the number and starts a CheckMobileTask. Step 1, set through enterPasswordStep, adds
 * checks on the code and the password and then starts a VerifyCodeTask. The send-code cooldown is
 * derived from the last send time and the interval kept in AccountPrefs, both on a tap and when
 * the screen opens. An SmsCodeObserver registered on the SMS content URI is given smsListener, and
 * most fields are package-private so classes in this package can reach the views, the dialog and
 * the step.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseActivity;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.sms.SmsCodeListener;
import com.torrizo.safebox.sms.SmsCodeObserver;
import com.torrizo.safebox.util.CommonUtils;
import com.torrizo.safebox.widget.CounterDownButton;
import com.torrizo.safebox.widget.TitleLayout;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	EditText mobileInput;
	EditText codeInput;
	EditText passwordInput;
	Button submitButton; // 下一步
	CounterDownButton codeButton;
	View codeHint;
	/**
	 * Set from the phone field on every send-code or submit tap, before validation.
	 */
	String mobile;
	View passwordHint;
	View confirmHint;

	private SmsCodeObserver smsObserver;
	private CheckMobileTask checkMobileTask;
	/**
	 * Package-private so code outside this class can assign it; onDestroy cancels it if it is set.
	 */
	SendCodeTask sendCodeTask;

	/**
	 * Built once in onCreate with a positive and a negative action; dialogTitle holds the title
	 * view found while building it.
	 */
	Dialog dialog;
	TextView dialogTitle;

	/**
	 * 0 shows just the phone field and 1 the code and password stage; onClick branches on it, and
	 * within this class only enterPasswordStep sets it to 1.
	 */
	int step = 0;

	/**
	 * Created by the field initializer, so it already exists when onCreate hands it to the SMS
	 * observer.
	 */
	SmsCodeListener smsListener = new RegisterTextCallback(this);

	/**
	 * Any exception from dismiss is printed and swallowed, so callers never see an error from
	 * closing the dialog.
	 */
	static void dismissDialog(Dialog dialog) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 切换到设置密码步骤
	static int enterPasswordStep(RegisterActivity activity) {
		// Returns the new step so callers can use it in an expression; it does not change the
		// visibility of any view.
		activity.step = 1;
		return 1;
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void onEvent(int event, Bundle params, Object result) {
		super.onEvent(event, params, result);
		// Event 7, broadcast after a successful login, closes this screen.
		if (event == 7) {
			finish();
		}
	}

	@Override
	public final void onPageShown() {
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.activity_register_send_code) {
			MobclickAgent.onEvent(getApplicationContext(), "CP031");

			// Cooldown check: whole seconds elapsed since the last send, minus the stored
			// interval. For example, a send at 1,000,000 ms, an interval of 60 and a current time
			// of 1,030,000 ms give 30 - 60 = -30, so the toast reports 30 seconds left to wait.
			long lastSendTime = AccountPrefs.getLastCodeTime(this);
			int lastSeconds = AccountPrefs.getCodeInterval(this);
			long currentTime = System.currentTimeMillis();
			int secondsDiff = (int) ((currentTime - lastSendTime) / 1000 - lastSeconds);

			if (secondsDiff < 0) {
				CommonUtils.showToast(this, true,
						getString(R.string.err_frequent_verify_code,
								Math.abs(secondsDiff)));
				return;
			}

			// 检查码号是否合法
			mobile = mobileInput.getText().toString();
			if (!CommonUtils.isMobile(mobile)) {
				CommonUtils.showToast(this, true, R.string.err_invalid_mobile);
			} else {
				// The number goes in the third slot; the first two slots are empty strings.
				String[] params = new String[] { "", "", mobile };
				checkMobileTask = new CheckMobileTask(this);
				checkMobileTask.start(params);
			}
		} else if (view.getId() == R.id.activity_register_submit) {
			// At step 0, submit starts the same CheckMobileTask as the send-code button, but only the
			// button path checks the resend interval.
			if (step == 0) { // 显示获取短信验证码界面
				MobclickAgent.onEvent(getApplicationContext(), "CP030");

				// 检查码号是否合法
				mobile = mobileInput.getText().toString();
				if (!CommonUtils.isMobile(mobile)) {
					CommonUtils.showToast(this, true, R.string.err_invalid_mobile);
				} else {
					// 开始获取短信验证码
					String[] params = new String[] { "", "", mobile };
					checkMobileTask = new CheckMobileTask(this);
					checkMobileTask.start(params);
				}
			} else if (step == 1) { // 显示设置密码界面
				MobclickAgent.onEvent(getApplicationContext(), "CP032");

				// 检查码号是否合法
				mobile = mobileInput.getText().toString();
				if (!CommonUtils.isMobile(mobile)) {
					CommonUtils.showToast(this, true, R.string.err_invalid_mobile);
				} else {
					String verifyCode = codeInput.getText().toString();
					if (CommonUtils.isEmpty(verifyCode)) {
						CommonUtils.showToast(this, true, R.string.err_empty_verify_code);
					} else {
						String password = passwordInput.getText().toString();
						if (CommonUtils.isEmpty(password)) {
							CommonUtils.showToast(this, true, R.string.err_empty_password);
						} else if (password.contains(" ")) {
							CommonUtils.showToast(this, true, R.string.err_invalid_char_in_password);
						} else if (password.length() < 4) {
							CommonUtils.showToast(this, true, R.string.err_password_too_short);
						} else {
							// 注册用户
							String channel = CommonUtils
									.getChannel(getApplicationContext());
							VerifyCodeTask vcode = new VerifyCodeTask(this);
							vcode.start(mobile, password, verifyCode, channel);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "C012";
		markNavigating();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_container);
		titleLayout.setTitle(R.string.register);
		titleLayout.setBarColor(android.graphics.Color.WHITE);
		titleLayout.showLeftIcon(R.drawable.icon_title_back);
		titleLayout.getLeftContainer().setOnClickListener(
				new FinishClickListener(this));
		mobileInput = (EditText) findViewById(R.id.activity_register_account_input);
		// Limits the soft keyboard to phone-style input.
		mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
		codeInput = (EditText) findViewById(R.id.activity_register_code_input);
		passwordInput = (EditText) findViewById(R.id.activity_register_password_input);
		submitButton = (Button) findViewById(R.id.activity_register_submit);
		codeButton = (CounterDownButton) findViewById(R.id.activity_register_send_code);

		codeHint = findViewById(R.id.activity_register_code_hint);
		passwordHint = findViewById(R.id.activity_register_password_hint);
		confirmHint = findViewById(R.id.activity_register_confirm_hint);

		// Observes the SMS content URI including its descendants; onDestroy unregisters it, so
		// each create is paired with one unregister.
		smsObserver = new SmsCodeObserver(this);
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/#"), true, smsObserver);
		smsObserver.setListener(smsListener);
		codeButton.setText(R.string.get_verify_code);

		// Same cooldown formula as the send-code tap; a negative result restarts the button's
		// countdown for the remaining seconds, so reopening the screen keeps the wait.
		long lastSendTime = AccountPrefs.getLastCodeTime(this);
		int lastSeconds = AccountPrefs.getCodeInterval(this);
		long currentTime = System.currentTimeMillis();
		int secondsDiff = (int) ((currentTime - lastSendTime) / 1000 - lastSeconds);
		if (secondsDiff < 0) {
			codeButton.startCountDown("", Math.abs(secondsDiff));
		}

		// step is always 0 on a new instance here, so the code hint, the password field and both
		// hints start hidden and submit reads as get-code.
		if (step == 0) {
			submitButton.setText(R.string.get_verify_code);
			codeHint.setVisibility(View.GONE);
			passwordInput.setVisibility(View.GONE);
			passwordHint.setVisibility(View.GONE);
			confirmHint.setVisibility(View.GONE);
		}

		// dialog starts null on a new instance, so this block builds the dialog on every create.
		if (this.dialog == null) {

			dialog = new Dialog(this, R.style.ZhangdanDialog);
			dialog.setContentView(R.layout.layout_register_success_dialog);
			Window dialogWindow = dialog.getWindow();
			Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// Width is 80% of the display width; a 1080-pixel display gives an 864-pixel dialog.
			p.width = (int) (d.getWidth() * 0.8F); // 宽度设置为屏幕的0.8
			dialogWindow.setAttributes(p); // 设置生效
			dialogTitle = (TextView) dialogWindow
					.findViewById(R.id.layout_register_success_dialog_title);
			TextView dialogMessage = (TextView) dialogWindow
					.findViewById(R.id.layout_register_success_dialog_message);
			TextView dialogPositiveText = (TextView) dialogWindow
					.findViewById(R.id.layout_register_success_dialog_positive_text);
			TextView dialogNegetveText = (TextView) dialogWindow
					.findViewById(R.id.layout_register_success_dialog_negative_text);

			dialogPositiveText.setText("直接登陆");
			dialogNegetveText.setText("更换号码");

			dialogTitle.setText("暂无卡片可以备份");

			dialogMessage.setVisibility(View.GONE);

			// The positive action goes to RegisterSuccessClickListener and the negative one to
			// ClearTextClickListener, each receiving this activity and the dialog.
			dialogWindow.findViewById(R.id.layout_register_success_dialog_positive_layout).setOnClickListener(new RegisterSuccessClickListener(this, dialog));

			dialogWindow
					.findViewById(
							R.id.layout_register_success_dialog_negative_layout).setOnClickListener(new ClearTextClickListener(this, dialog));

		}
		onPageShown();

		// Click listeners are attached last, after every view and the dialog exist.
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Any task still referenced is cancelled and its reference cleared.
		if (checkMobileTask != null) {
			checkMobileTask.cancelTask();
			checkMobileTask = null;
		}

		if (sendCodeTask != null) {
			sendCodeTask.cancelTask();
			sendCodeTask = null;
		}

		// Stops the countdown and unregisters the SMS observer that onCreate registered.
		codeButton.stopCountDown();
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
