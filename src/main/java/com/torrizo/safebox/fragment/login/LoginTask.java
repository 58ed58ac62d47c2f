/*
 * Logs the user in on the server with a name and password or with a QQ access token, chosen by the
 * type given to the constructor. It stores the returned user data and hands the response to
 * LoginActivity.handleLoginResult. onPreExecute shows the progress dialog that onResultReceived
 * dismisses first.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.login.LoginResponse;
import com.torrizo.safebox.util.AppUtils;

final class LoginTask extends BackgroundTask {
   final LoginActivity activity;
   private Dialog dialog;
   /**
    * 2 selects name and password login and 1 selects QQ token login; any other value sends no
    * request and yields a null response.
    */
   private int loginType;

   public LoginTask(LoginActivity activity, int type) {
      this.activity = activity;
      this.loginType = type;
   }

   @Override
   protected final Object runInBackground(Object[] params) {
      String[] data = (String[])params;
      LoginResponse response = null;
      String name;
      String password;
      if(this.loginType == 2) {
         name = data[0];
         password = data[1];
         response = UserApi.login(this.activity.getApplicationContext(), name, password);
      }

      if(this.loginType == 1) {
         response = UserApi.loginWithQq(this.activity.getApplicationContext(), data[0]);
      }

      // The last name is stored whenever remember-password is on, even when the login failed or
      // returned null.
      if(this.loginType == 2 && AccountPrefs.isRememberPwd(this.activity)) {
         AccountPrefs.setLastName(this.activity.getApplicationContext(), data[0]);
      }

      // The login is saved for any non-null response, whatever its code.
      if(response != null) {
         DatabaseProvider.saveUserInfo(this.activity.getApplicationContext(), response.getSui());
      }

      return response;
   }

   @Override
   protected final void onResultReceived(Object result) {
      LoginResponse response = (LoginResponse)result;
      super.onResultReceived(response);

      // A failure to dismiss is swallowed, so the result is still handed on.
      try {
         this.dialog.dismiss();
      } catch (Exception ignored) {
      }

      if(this.loginType == 2 && response != null && response.getCode() == 0) {
         AppUtils.parseIntOrZero(response.getUserInfo());
      }

      // Also passes null, both when no request was made and when the request failed.
      LoginActivity.handleLoginResult(this.activity, response);
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = AppUtils.showProgressDialog(this.activity, string.login_title, string.login_prompt);
      this.dialog.show();
   }
}
