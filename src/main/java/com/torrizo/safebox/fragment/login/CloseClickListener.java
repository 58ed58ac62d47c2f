/*
 * Click handler that closes the mobile password-reset activity by calling finish, not
 * onBackPressed.
 */
package com.torrizo.safebox.fragment.login;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
   final RetrivePwdByMobileActivity activity;

   CloseClickListener(RetrivePwdByMobileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
