/*
 * Click handler that sends a view click to the email-retrieval activity's onBackPressed, so the
 * button acts like the system back key.
 */
package com.torrizo.safebox.fragment.login;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final RetrivePwdByEmailActivity activity;

   BackClickListener(RetrivePwdByEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
