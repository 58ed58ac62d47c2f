/*
 * Checks with the server whether a mobile number is already registered, then either starts the SMS
 * code request or tells the user why not. runInBackground takes tag, signature and mobile, in that
 * order, from the array passed to execute. It keeps the mobile in a field for the result step.
 * onPreExecute shows a non-cancelable progress dialog, and onResultReceived dismisses it before it
 * reads the response code. On code 0 the result step stores a new SendCodeTask on the activity and
 * runs it with the same mobile.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.model.login.RegistMobileResponse;
import com.torrizo.safebox.util.AppUtils;

final class CheckMobileTask extends BackgroundTask {
   final RegisterActivity activity;
   private Dialog dialog;
   private String mobile;

   CheckMobileTask(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object runInBackground(Object[] data) {
      String[] data1 = (String[])data;
      if(!this.isCancelled()) {
         String tag = data1[0];
         String signature = data1[1];
         // Kept in the field because onResultReceived needs the number for both the follow-up task
         // and the dialog title.
         this.mobile = data1[2];
         String mobile = this.mobile;

         // up to three attempts
         RegistMobileResponse response = null;
         for(int i = 0; i < 3; ++i) {
            response = UserApi.queryMobileRegistration(tag, signature, mobile);
            if(response != null) {
               return response;
            }
         }

         // Reached only when all attempts returned null, so null here means every call failed.
         return response;
      } else {
         return null;
      }
   }

   @Override
   protected final void onResultReceived(Object result) {
      RegistMobileResponse response = (RegistMobileResponse)result;
      super.onResultReceived(response);
      RegisterActivity.dismissDialog(this.dialog);
      // A cancelled task shows nothing, although the progress dialog has already been dismissed
      // above.
      if(!this.isCancelled()) {
         if(response != null) {
            int code = response.getCode();
            String msg = response.getMsg();
            if(code == 0) {
               this.activity.sendCodeTask = new SendCodeTask(this.activity);
               this.activity.sendCodeTask.execute(new String[]{this.mobile});
            } else if(code == 2) {
               if(!TextUtils.isEmpty(msg)) {
                  AppUtils.showToastText(this.activity, false, msg);
               }
            } else if(code == 3) {
               if(this.activity.dialog != null) {
                  this.activity.dialogTitle.setText(this.mobile + "已注册,你可以");
                  if(!this.activity.dialog.isShowing()) {
                     this.activity.dialog.show();
                  }
               }

               if(!TextUtils.isEmpty(msg)) {
                  AppUtils.showToastText(this.activity, false, msg);
               }
            }
         } else {
            AppUtils.showToastText(this.activity, false, "网络或服务器错误,请稍后重试!");
         }
      }

   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.dialog = ProgressDialog.show(this.activity, "", "正在获取验证码，请稍后...");
      this.dialog.setCancelable(false);
      this.dialog.show();
   }
}
