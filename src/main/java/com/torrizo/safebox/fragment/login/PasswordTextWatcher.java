/*
 * Mirrors AccountTextWatcher for the password field: after each password edit, the login button is
 * enabled only when both fields are non-empty.
 */
package com.torrizo.safebox.fragment.login;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
	final LoginActivity activity;

	PasswordTextWatcher(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Both watchers evaluate the same condition, so the result does not depend on which field
		// changed.
		if (editable.length() == 0
				|| activity.accountInput.getText().toString().length() == 0) {
			activity.loginButton.setEnabled(false);
		} else {
			activity.loginButton.setEnabled(true);
		}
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
