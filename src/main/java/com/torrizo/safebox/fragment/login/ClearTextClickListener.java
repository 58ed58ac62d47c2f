/*
 * Closes the given dialog and empties the register activity's mobile field, so the user can type a
 * different number.
 */
package com.torrizo.safebox.fragment.login;

import android.app.Dialog;
import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
   final RegisterActivity activity;
   final Dialog dialog;

   ClearTextClickListener(RegisterActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.activity.mobileInput.setText("");
   }
}
