/*
 * Requests a verification code for the register flow and, on success, moves the screen to the
 * password step and starts the resend countdown. CheckMobileTask creates and runs it once the
 * number is found free. The progress dialog from onPreExecute is closed at the start of
 * onResultReceived.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.data.model.login.SmsResponse;
import com.torrizo.safebox.util.AppUtils;

final class SendCodeTask extends BackgroundTask {
   final RegisterActivity activity;
   private Dialog dialog;

   SendCodeTask(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] params) {
      String[] data = (String[])params;
      String mobileNo = data[0];
      return UserApi.sendSmsCode(mobileNo);
   }

   @Override
   protected final void onResultReceived(Object result) {
      SmsResponse response = (SmsResponse)result;
      super.onResultReceived(response);
      RegisterActivity.dismissDialog(this.dialog);
      if(response == null) {
         AppUtils.showToastResId(this.activity, true, string.request_failed);
      } else if(response.getCode() == 0) {
         // The screen switches only on code 0; a failure leaves the first step unchanged.
         RegisterActivity.enterPasswordStep(this.activity);
         this.activity.submitButton.setText(string.register_string);
         this.activity.codeHint.setVisibility(View.VISIBLE);
         this.activity.passwordInput.setVisibility(View.VISIBLE);
         this.activity.codeButton.setVisibility(View.VISIBLE);
         this.activity.passwordHint.setVisibility(View.VISIBLE);
         this.activity.confirmHint.setVisibility(View.VISIBLE);
         // Stores the send time, and below it the countdown length, in the account preferences.
         PrefsUtil.putLong(this.activity, "account", "send_validcode_time", System.currentTimeMillis());
         // The default wait is 60 seconds, and a positive server value replaces it; for example,
         // seconds 90 gives a 90-second countdown, while 0 or a negative value keeps 60.
         int sendSeconds = 60;
         if(response.getSeconds() > 0) {
            sendSeconds = response.getSeconds();
         }

         this.activity.codeButton.startCountDown(this.activity.getString(string.resend_code), sendSeconds);
         PrefsUtil.putInt(this.activity, "account", "seend_validcode_second", sendSeconds);
         // Type 1 means a call and 2 means SMS; any other type shows no toast.
         if(response.getType() == 1) {
            AppUtils.showToastResId(this.activity, true, string.send_by_fcall);
         } else if(response.getType() == 2) {
            AppUtils.showToastResId(this.activity, true, string.send_by_sms);
         }
      } else {
         AppUtils.showToastText(this.activity, true, response.getMessage());
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = ProgressDialog.show(this.activity, null, this.activity.getString(string.sending_sms_wait));
   }
}
