/*
 * Lets the user look up accounts by email. The form half validates the address and starts a
 * QueryEmailTask, and showAccounts swaps to the result half, which lists the matching accounts
 * through an EmailListAdapter. Both halves live in one layout and only their visibility changes,
 * so onBackPressed first returns from the list to the form before it leaves the screen.
 */
package com.torrizo.safebox.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseActivity;
import com.torrizo.safebox.util.CommonUtils;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.List;

public class RetrivePwdByEmailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Kept so that showAccounts and onBackPressed can switch the title between the two halves.
	 */
	TitleLayout titleLayout2;
	View formView;
	View resultView;

	// 显示该邮箱对应的账户列表
	static void showAccounts(RetrivePwdByEmailActivity activity, String email, List list) {
		// Hides the form, shows the result view and fills the count line with the email and the
		// list size, so three matches give a count of 3; each call sets a new adapter and click
		// listener.
		activity.formView.setVisibility(View.GONE);
		activity.resultView.setVisibility(View.VISIBLE);
		activity.titleLayout2.setTitle(R.string.choose_account);
		((TextView) activity.findViewById(R.id.activity_enter_email_count))
				.setText(activity.getString(R.string.email_account_count, email, list.size()));
		ListView accountList = (ListView) activity.findViewById(R.id.activity_enter_email_list);
		EmailListAdapter adapter = new EmailListAdapter(activity, list);
		accountList.setAdapter(adapter);
		accountList.setOnItemClickListener(new EmailItemClickListener(activity, adapter));
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void onPageShown() {
	}

	@Override
	public void onBackPressed() {
		// A hidden form means the list is showing, so back restores the form and the original
		// title instead of closing the screen.
		if (formView.getVisibility() == View.GONE) {
			formView.setVisibility(View.VISIBLE);
			resultView.setVisibility(View.GONE);
			titleLayout2.setTitle(R.string.login_retrive_pwd_way);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.activity_enter_email_submit) {
			EditText emailInput = (EditText) findViewById(R.id.activity_enter_email_input);
			String email = emailInput.getText().toString();
			// Only two checks apply, non-empty and then containing an @; any address that passes
			// both is sent to the task.
			if (TextUtils.isEmpty(email)) {
				CommonUtils.showToast(this, true, R.string.err_email_empty);
			} else if (!email.contains("@")) {
				CommonUtils.showToast(this, true, R.string.err_not_email);
			} else {
				new QueryEmailTask(this).start(email);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "C011";
		markNavigating();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_enter_email);

		titleLayout2 = (TitleLayout) findViewById(R.id.title_container);
		titleLayout2.setTitle(R.string.login_retrive_pwd_way);
		titleLayout2.getLeftContainer().setOnClickListener(

				new BackClickListener(this));
		titleLayout2.showLeftIcon(R.drawable.icon_title_back);
		titleLayout2.setBarColor(android.graphics.Color.WHITE);

		formView = findViewById(R.id.activity_enter_email_form);
		resultView = findViewById(R.id.activity_enter_email_success);

		// Starts on the form, with the result view hidden.
		formView.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.GONE);

		findViewById(R.id.activity_enter_email_submit).setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
