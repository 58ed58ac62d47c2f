/*
 * Registers the mobile and password with the SMS code and, on success, chains a RegisterTask that
 * logs the new account in. The mobile and password are kept in fields so the result step can pass
 * them on.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.model.login.RegisterResponse;
import com.torrizo.safebox.util.AppUtils;

final class VerifyCodeTask extends BackgroundTask {
   final RegisterActivity activity;
   private Dialog dialog;
   private String mobile;
   private String password;

   VerifyCodeTask(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] data) {
      // Expects the mobile, the password and the code, in that order.
      String[] data1 = (String[])data;
      this.mobile = data1[0];
      this.password = data1[1];
      String code = data1[2];
      return UserApi.register(this.activity, this.mobile, this.password, code);
   }

   @Override
   protected final void onResultReceived(Object result) {
      RegisterResponse response = (RegisterResponse)result;
      super.onResultReceived(response);
      RegisterActivity.dismissDialog(this.dialog);
      if(response == null) {
         AppUtils.showToastResId(this.activity, true, string.request_failed);
      } else if(response.getCode() == 0) {
         // The login-in-progress toast shows before the chained task starts.
         AppUtils.showToastResId(this.activity, true, string.login_process);
         (new RegisterTask(this.activity)).execute(new String[]{this.mobile, this.password});
      } else {
         // Concatenating an empty string makes a null message appear as the text null.
         AppUtils.showToastText(this.activity, true, response.getMessage() + "");
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = AppUtils.showProgressDialog(this.activity, string.registering, string.verify_code_sending);
   }
}
