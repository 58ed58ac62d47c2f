/*
 * Requests a verification code for the password reset flow. On success it moves the activity to
 * step 1, relabels the submit button and starts the resend countdown. A null response shows a
 * request error; any other failure shows the server message, or empty text when that message is
 * null.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.view.View;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.model.login.SmsResponse;
import com.torrizo.safebox.util.AppUtils;

final class SendMobileCodeTask extends BackgroundTask {
   final RetrivePwdByMobileActivity activity;
   private Dialog dialog;

   SendMobileCodeTask(RetrivePwdByMobileActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] data) {
      String[] data1 = (String[])data;
      String mobileNo = data1[0];
      return UserApi.sendSmsCode(mobileNo);
   }

   @Override
   protected final void onResultReceived(Object result) {
      SmsResponse response = (SmsResponse)result;
      super.onResultReceived(response);
      RetrivePwdByMobileActivity.dismissDialog(this.dialog);
      if(response == null) {
         RetrivePwdByMobileActivity.showRequestError(this.activity);
      } else if(response.getCode() == 0) {
         // Step is set to 1 only after a code was sent; failures leave it unchanged.
         this.activity.step = 1;
         this.activity.submitButton.setText("提交");
         // The default is 60 seconds, replaced by any positive server value; for example, seconds
         // 45 makes the button count down 45 seconds.
         int sendSeconds = 60;
         if(response.getSeconds() > 0) {
            sendSeconds = response.getSeconds();
         }

         this.activity.codeButton.startCountDown(this.activity.getString(string.resend_code), sendSeconds);
         this.activity.codeHint.setVisibility(View.VISIBLE);
         this.activity.confirmInput.setVisibility(View.VISIBLE);
         this.activity.codeButton.setVisibility(View.VISIBLE);
         this.activity.passwordHint.setVisibility(View.VISIBLE);
         this.activity.confirmHint.setVisibility(View.VISIBLE);
         // Type 1 means a call and 2 means SMS; other types show no toast.
         if(response.getType() == 1) {
            RetrivePwdByMobileActivity.showMessage(this.activity, this.activity.getString(string.send_by_fcall));
         } else if(response.getType() == 2) {
            RetrivePwdByMobileActivity.showMessage(this.activity, this.activity.getString(string.send_by_sms));
         }
      } else {
         RetrivePwdByMobileActivity.showMessage(this.activity, AppUtils.nullToEmpty(response.getMessage()));
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = AppUtils.showProgressDialog(this.activity, 0, string.sending_sms_wait);
   }
}
