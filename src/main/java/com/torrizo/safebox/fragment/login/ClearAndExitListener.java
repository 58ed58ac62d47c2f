/*
 * Handles the back tap in the login screen's title bar: it hides the soft keyboard for both input
 * fields, then finishes the activity.
 */
package com.torrizo.safebox.fragment.login;

import android.view.View;

import com.torrizo.safebox.util.CommonUtils;

final class ClearAndExitListener implements View.OnClickListener {
	final LoginActivity activity;

	ClearAndExitListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		CommonUtils.hideSoftInput(activity, activity.accountInput);
		CommonUtils.hideSoftInput(activity, activity.passwordInput);
		activity.finish();
	}
}
