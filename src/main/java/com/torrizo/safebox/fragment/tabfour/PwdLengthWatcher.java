/*
 * Keeps the backup password field at 10 characters at most. When the trimmed text reaches 11 or
 * more, it is replaced by its first 10 characters and the cursor moves to the end. A tip then
 * shows until ClearErrorRunnable clears it 800 ms later.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.torrizo.safebox.R;

final class PwdLengthWatcher implements TextWatcher {

    final BackupPwdFragment fragment;

    PwdLengthWatcher(BackupPwdFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // empty operation
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // empty operation
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String pwd=s.toString().trim();
        // Trimming happens first, so 10 letters plus a trailing space stay untouched, while 11
        // letters are cut to 10. The setText call fires this watcher again, which then sees 10
        // characters and stops.
        if(pwd.length()>=11){
            fragment.pwdInput.setText(pwd.subSequence(0, 10).toString());
            fragment.pwdInput.setSelection(10);
            fragment.tipView.setVisibility(View.VISIBLE);
            fragment.tipView.setText(R.string.more_backup_pwd_tip);
            fragment.tipView.postDelayed(new ClearErrorRunnable(this), 800);
        }
    }
}
