/*
 * Closes the success dialog and dispatches event 13 through the session dispatcher, with the
 * activity's mobile number under the key "mobile". It then finishes the register activity.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.core.UserSession;

final class RegisterSuccessClickListener implements View.OnClickListener {
   final RegisterActivity activity;
   final Dialog dialog;

   RegisterSuccessClickListener(RegisterActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      Bundle data = new Bundle();
      data.putString("mobile", this.activity.mobile);
      UserSession.getInstance().getDispatcher().dispatch(13, data, null);
      this.activity.finish();
   }
}
