/*
 * Asks the server to send a password email for one account and shows the result. Success shows a
 * toast and finishes the activity, a non-zero code shows the server message, and null shows a
 * request-failed toast. It serves both a single match and a tapped list item.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.model.login.SendPassResponse;
import com.torrizo.safebox.util.AppUtils;

final class RetrieveByEmailTask extends BackgroundTask {
   final RetrivePwdByEmailActivity activity;
   private Dialog dialog;

   RetrieveByEmailTask(RetrivePwdByEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] data) {
      String[] data1 = (String[])data;
      // The execute array holds the email first and the account id second.
      String emailStr = data1[0];
      String id = data1[1];
      // The call takes the id before the email, the reverse of the order in the execute array.
      return UserApi.sendPasswordEmail(id, emailStr);
   }

   @Override
   protected final void onResultReceived(Object result) {
      SendPassResponse response = (SendPassResponse)result;
      super.onResultReceived(response);
      this.dialog.dismiss();
      if(response == null) {
         AppUtils.showToastResId(this.activity, true, string.request_failed);
      } else if(response.getCode() != 0) {
         AppUtils.showToastText(this.activity, true, AppUtils.nullToEmpty(response.getMessage()));
      } else {
         AppUtils.showToastResId(this.activity, true, string.send_email_to_your_mailbox);
         this.activity.finish();
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = AppUtils.showProgressDialog(this.activity, 0, string.pls_wait);
   }
}
