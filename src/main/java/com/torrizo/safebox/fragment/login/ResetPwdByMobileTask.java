/*
 * Resets the password using a mobile number, an SMS code and the new password. On success it
 * reports that, dispatches event 12 with the mobile and the new password, and closes the activity.
 * The mobile and password are kept in fields because the result step puts them into the dispatched
 * bundle. The dialog from onPreExecute is dismissed before the response is read.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.os.Bundle;

import com.torrizo.safebox.R.string;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.ApiResponse;
import com.torrizo.safebox.util.AppUtils;

final class ResetPwdByMobileTask extends BackgroundTask {
   final RetrivePwdByMobileActivity activity;
   private Dialog dialog;
   private String mobile;
   private String password;

   ResetPwdByMobileTask(RetrivePwdByMobileActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] data) {
      // Expects the mobile, the code and the password, in that order.
      String[] data1 = (String[])data;
      this.mobile = data1[0];
      String code = data1[1];
      this.password = data1[2];
      return UserApi.resetPassword(this.mobile, code, this.password);
   }

   @Override
   protected final void onResultReceived(Object result) {
      ApiResponse response = (ApiResponse)result;
      super.onResultReceived(response);
      RetrivePwdByMobileActivity.dismissDialog(this.dialog);
      if(response != null) {
         if(response.getCode() == 0) {
            RetrivePwdByMobileActivity.showMessage(this.activity, this.activity.getString(string.password_reset_success_go_to_login));
            Bundle data = new Bundle();
            data.putString("mobile", this.mobile);
            data.putString("pwd", this.password);
            UserSession.getInstance().getDispatcher().dispatch(12, data, null);
            this.activity.finish();
         } else if(response.getMessage() != null) {
            String msg = response.getMessage();
            RetrivePwdByMobileActivity.showMessage(this.activity, msg);
         }
      } else {
         // Null means the request itself failed.
         RetrivePwdByMobileActivity.showRequestError(this.activity);
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = AppUtils.showProgressDialog(this.activity, 0, string.pls_wait);
   }
}
