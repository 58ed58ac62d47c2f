/*
 * Logs in right after a successful registration with the new account and password. It stores the
 * user data when the server accepts the login and reports the outcome to the user. VerifyCodeTask
 * starts it once the code check succeeds. On success it sets the session login model, may remember
 * the mobile as the last name, and dispatches event 7.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.data.model.login.LoginResponse;
import com.torrizo.safebox.util.AppUtils;

final class RegisterTask extends BackgroundTask {
   final RegisterActivity activity;
   private Dialog dialog;
   private String account;
   private String password;

   RegisterTask(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] data) {
      String[] data1 = (String[])data;
      this.account = data1[0];
      this.password = data1[1];
      // The same login call that LoginTask makes for name and password login.
      LoginResponse response = UserApi.login(this.activity.getApplicationContext(), this.account, this.password);
      // The login is stored only when the code is 0.
      if(response != null && response.getCode() == 0) {
         String userInfo = response.getSui();
         DatabaseProvider.saveUserInfo(this.activity.getApplicationContext(), userInfo);
      }

      return response;
   }

   @Override
   protected final void onResultReceived(Object result) {
      LoginResponse response = (LoginResponse)result;
      super.onResultReceived(response);
      RegisterActivity.dismissDialog(this.dialog);
      if(response == null) {
         AppUtils.showToastResId(this.activity, true, string.request_failed);
      } else {
         // Code 0 with no user info still ends as a failed registration for the user.
         if(response.getCode() == 0) {
            LoginInfo info = response.getUserInfo();
            if(info != null) {
               UserSession.getInstance().setLoginModel(info);
               // The name saved is read from the mobile input at this moment, not from the account
               // field that was sent to the server.
               if(AccountPrefs.isRememberPwd(this.activity)) {
                  AccountPrefs.setLastName(this.activity, this.activity.mobileInput.getText().toString());
               }

               AppUtils.showToastResId(this.activity, true, string.register_success);
               UserSession.getInstance().getDispatcher().dispatch(7, null, null);
            } else {
               AppUtils.showToastResId(this.activity, true, string.register_failed);
            }

            // Returning here skips the generic message handling below.
            return;
         }

         String message = response.getMessage();
         // Falls back to the local failure text when the server sends no message.
         if(message == null) {
            message = this.activity.getString(string.register_failed);
         }

         AppUtils.showToastText(this.activity, true, message);
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = AppUtils.showProgressDialog(this.activity, string.login_title, string.login_prompt);
   }
}
