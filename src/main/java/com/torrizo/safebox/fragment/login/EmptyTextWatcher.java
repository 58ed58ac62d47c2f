/*
 * Implements TextWatcher with all three callbacks empty, so attaching it to a field, as
 * LoginActivity does for the password when remember-password is on, changes nothing about input
 * handling.
 */
package com.torrizo.safebox.fragment.login;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {
	final LoginActivity activity;

	EmptyTextWatcher(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start,
			int before, int count) {
	}
}
