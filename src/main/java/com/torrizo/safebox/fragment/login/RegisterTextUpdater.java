/*
 * Sets the register activity's codeInput to the received text; RegisterTextCallback posts it to
 * the UI thread.
 */
package com.torrizo.safebox.fragment.login;

final class RegisterTextUpdater implements Runnable {
   final RegisterTextCallback parent;
   final String text;

   RegisterTextUpdater(RegisterTextCallback parent, String text) {
      this.parent = parent;
      this.text = text;
   }

   @Override
   public final void run() {
      this.parent.activity.codeInput.setText(this.text);
   }
}
