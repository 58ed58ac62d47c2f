/*
 * Looks up the accounts tied to an email address and picks the next step from the answer. One
 * account sends the retrieval email at once, several are handed to the activity to list, and none
 * or an error shows a toast. The email is kept in a field so the result step can pass it to
 * showAccounts. onResultReceived first closes the progress dialog created in onPreExecute.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.model.login.MailAccount;
import com.torrizo.safebox.data.model.login.MailAccountListResponse;
import com.torrizo.safebox.util.AppUtils;

import java.util.List;

final class QueryEmailTask extends BackgroundTask {
   final RetrivePwdByEmailActivity activity;
   private Dialog dialog;
   private String email;

   QueryEmailTask(RetrivePwdByEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] data) {
      String[] data1 = (String[])data;
      this.email = data1[0];
      return UserApi.getMailAccountList(this.email);
   }

   @Override
   protected final void onResultReceived(Object result) {
      MailAccountListResponse response = (MailAccountListResponse)result;
      super.onResultReceived(response);
      this.dialog.dismiss();
      // Null means the request failed; a non-zero code shows the server message, or empty text
      // when that message is null.
      if(response == null) {
         AppUtils.showToastResId(this.activity, true, string.request_failed);
      } else if(response.getCode() != 0) {
         AppUtils.showToastText(this.activity, true, AppUtils.nullToEmpty(response.getMessage()));
      } else {
         List accounts = response.getAccounts();
         if(accounts != null && !accounts.isEmpty()) {
            // With exactly one match the user is not asked to pick; the task gets the email and
            // then the account id, the order RetrieveByEmailTask reads.
            if(accounts.size() == 1) {
               MailAccount account = (MailAccount)accounts.get(0);
               RetrieveByEmailTask task = new RetrieveByEmailTask(this.activity);
               task.execute(new String[]{account.getEmail(), account.getAccountId()});
            } else {
               RetrivePwdByEmailActivity.showAccounts(this.activity, this.email, accounts);
            }
         } else {
            // Covers both a null list and an empty list returned with code 0.
            AppUtils.showToastResId(this.activity, true, string.email_not_found_use_another_email);
         }
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = AppUtils.showProgressDialog(this.activity, 0, string.pls_wait);
   }
}
