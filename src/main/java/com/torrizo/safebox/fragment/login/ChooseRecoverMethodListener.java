/*
 * Handles a tap in the password-recovery chooser dialog built by LoginActivity: it records an
 * analytics event, then opens the mobile or the email recovery screen for the chosen row.
 */
package com.torrizo.safebox.fragment.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

final class ChooseRecoverMethodListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	ChooseRecoverMethodListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// which is the row index in the dialog's item array, which lists mobile first and email
		// second; any other value opens nothing.
		if (which == 0) {
			MobclickAgent.onEvent(activity.getApplicationContext(), "CP028");
			intent.setClass(activity, RetrivePwdByMobileActivity.class);
			activity.startActivity(intent);
		} else if (which == 1) {
			MobclickAgent.onEvent(activity.getApplicationContext(), "CP029");
			intent.setClass(activity, RetrivePwdByEmailActivity.class);
			activity.startActivity(intent);
		}
	}
}
