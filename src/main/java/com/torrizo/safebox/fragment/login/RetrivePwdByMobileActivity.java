/*
 * Resets a password through a phone number in two steps. At step 0 either the send-code button or
 * submit validates the number and starts a SendMobileCodeTask. At step 1, submit checks the two
 * inputs and starts a ResetPwdByMobileTask with the number and both values. An SmsCodeObserver on
 * the SMS content URI is given smsListener from onCreate until onDestroy. The static helpers are
 * package-private and show toasts or close a dialog without throwing.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseActivity;
import com.torrizo.safebox.sms.SmsCodeListener;
import com.torrizo.safebox.sms.SmsCodeObserver;
import com.torrizo.safebox.util.CommonUtils;
import com.torrizo.safebox.widget.CounterDownButton;
import com.torrizo.safebox.widget.TitleLayout;

public class RetrivePwdByMobileActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Public and starts at 0; nothing in this class changes it, so any move to step 1 happens from
	 * outside.
	 */
	public int step;
	private EditText mobileInput;
	/**
	 * Bound to the layout's code field, while confirmInput is bound to its password field; step 1
	 * passes both to the reset task in that order.
	 */
	EditText passwordInput;
	EditText confirmInput;
	Button submitButton;
	CounterDownButton codeButton;

	View passwordHint;
	View confirmHint;
	View codeHint;

	private String mobile;

	private SmsCodeObserver smsObserver;

	SmsCodeListener smsListener = new MobileTextCallback(this);

	/**
	 * Any exception from dismiss is printed and swallowed.
	 */
	static void dismissDialog(Dialog dialog) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showMessage(RetrivePwdByMobileActivity activity, String message) {
		CommonUtils.showToast(activity, false, message);
	}

	static void showRequestError(RetrivePwdByMobileActivity activity) {
		CommonUtils.showToast(activity, false, activity.getString(R.string.network_error));
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void onPageShown() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The send-code branch is followed by a separate if rather than else-if, but the two view
		// ids differ, so one tap runs at most one branch.
		if (view.getId() == R.id.activity_register_send_code) {
			mobile = mobileInput.getText().toString();

			// An invalid number shows a toast and returns; a valid one starts a new
			// SendMobileCodeTask on every tap, with no cooldown check here.
			if (!CommonUtils.isMobile(mobile)) {
				CommonUtils.showToast(this, true, R.string.err_invalid_mobile);
				return;
			} else{
				SendMobileCodeTask sendMobileCodeTask = new SendMobileCodeTask(this);
				sendMobileCodeTask.start(mobile);
			}

		} if (id == R.id.activity_retrive_pwd_submit) {
			// Step 0 repeats the send-code path from the submit button.
			if (step == 0) { // 显示获取短信验证码界面

				mobile = mobileInput.getText().toString();

				if (!CommonUtils.isMobile(mobile)) {
					CommonUtils.showToast(this, true, R.string.err_invalid_mobile);
				} else {
					SendMobileCodeTask sendMobileCodeTask = new SendMobileCodeTask(this);
					sendMobileCodeTask.start(mobile);
				}
			} else if (step == 1) { // 显示设置密码界面
				mobile = mobileInput.getText().toString();

				if (!CommonUtils.isMobile(mobile)) {
					CommonUtils.showToast(this, true, R.string.err_invalid_mobile);
				} else {
					String password = passwordInput.getText().toString();
					if (CommonUtils.isEmpty(password)) {
						// An empty first input reports the verify-code message, matching its
						// binding to the code field.
						CommonUtils.showToast(this, false, getString(R.string.err_empty_verify_code));
						return;
					}

					String confirm = confirmInput.getText().toString();
					if (CommonUtils.isEmpty(confirm)) {
						CommonUtils.showToast(this, false, getString(R.string.err_empty_password));
					} else if (confirm.contains(" ")) {
						CommonUtils.showToast(this, false,
								getString(R.string.err_invalid_char_in_password));
					} else if (confirm.length() < 4) {
						CommonUtils.showToast(this, false,
								getString(R.string.err_password_too_short));
					} else {
						// Receives the number, the first input and the second input, in that
						// order.
						ResetPwdByMobileTask  resetPwdByMobile = new ResetPwdByMobileTask(this);
						resetPwdByMobile.start(mobile, password, confirm);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Here markNavigating runs before pageName is set; both still come before super.onCreate.
		markNavigating();
		pageName = "C011";
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_retrive_pwd_mobile);

		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_container);
		titleLayout.setTitle(R.string.login_retrive_pwd_way);
		titleLayout.showLeftIcon(R.drawable.icon_title_back);
		titleLayout.getLeftContainer().setOnClickListener(
				new CloseClickListener(this));
		titleLayout.setBarColor(android.graphics.Color.WHITE);

		mobileInput = (EditText) findViewById(R.id.activity_register_account_input);
		passwordInput = (EditText) findViewById(R.id.activity_register_code_input);
		confirmInput = (EditText) findViewById(R.id.activity_register_password_input);
		codeButton = (CounterDownButton) findViewById(R.id.activity_register_send_code);

		submitButton = (Button) findViewById(R.id.activity_retrive_pwd_submit);
		codeHint = findViewById(R.id.activity_register_code_hint);
		passwordHint = findViewById(R.id.activity_register_password_hint);
		confirmHint = findViewById(R.id.activity_register_confirm_hint);

		// Registered here and unregistered in onDestroy; smsListener already exists from its field
		// initializer.
		smsObserver = new SmsCodeObserver(this);
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/#"), true, smsObserver);
		smsObserver.setListener(smsListener);
		mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
		codeButton.setText(R.string.get_verify_code);

		// step is 0 on a new instance, so the second input and all three hints start hidden while
		// the first input stays visible, and submit reads as get-code.
		if (step == 0) {
			submitButton.setText(R.string.get_verify_code);
			codeHint.setVisibility(View.GONE);
			confirmInput.setVisibility(View.GONE);
			passwordHint.setVisibility(View.GONE);
			confirmHint.setVisibility(View.GONE);

		}

		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the observer added in onCreate.
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
