/*
 * Takes an SMS code, possibly from outside the UI thread, and posts a RegisterTextUpdater through
 * runOnUiThread to fill the code field.
 */
package com.torrizo.safebox.fragment.login;

import com.torrizo.safebox.sms.SmsCodeListener;

final class RegisterTextCallback implements SmsCodeListener {
   final RegisterActivity activity;

   RegisterTextCallback(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCodeReceived(String text) {
      this.activity.runOnUiThread(new RegisterTextUpdater(this, text));
   }
}
