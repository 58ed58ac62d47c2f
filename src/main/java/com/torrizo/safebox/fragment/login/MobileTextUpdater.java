/*
 * Puts the received SMS text into the reset activity's passwordInput; MobileTextCallback posts it
 * to the UI thread.
 */
package com.torrizo.safebox.fragment.login;

final class MobileTextUpdater implements Runnable {
   final MobileTextCallback parent;
   final String text;

   MobileTextUpdater(MobileTextCallback parent, String text) {
      this.parent = parent;
      this.text = text;
   }

   @Override
   public final void run() {
      this.parent.activity.passwordInput.setText(this.text);
   }
}
