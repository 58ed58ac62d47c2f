/*
 * Click handler that closes the register activity by calling finish on it.
 */
package com.torrizo.safebox.fragment.login;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
   final RegisterActivity activity;

   FinishClickListener(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
