/*
 * Receives an SMS code, possibly off the UI thread, and posts a MobileTextUpdater through
 * runOnUiThread so the field is set on the UI thread.
 */
package com.torrizo.safebox.fragment.login;

import com.torrizo.safebox.sms.SmsCodeListener;

final class MobileTextCallback implements SmsCodeListener {
   final RetrivePwdByMobileActivity activity;

   MobileTextCallback(RetrivePwdByMobileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCodeReceived(String text) {
      this.activity.runOnUiThread(new MobileTextUpdater(this, text));
   }
}
