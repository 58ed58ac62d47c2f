/*
 * Handles a tap in the account list of the email retrieval screen by starting a
 * RetrieveByEmailTask for the tapped account.
 */
package com.torrizo.safebox.fragment.login;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.safebox.data.model.login.MailAccount;

final class EmailItemClickListener implements AdapterView.OnItemClickListener {
   final RetrivePwdByEmailActivity activity;
   final EmailListAdapter adapter;

   EmailItemClickListener(RetrivePwdByEmailActivity activity, EmailListAdapter adapter) {
      this.activity = activity;
      this.adapter = adapter;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // getItem returns null when the list is null or the position is past its end, so such taps
      // do nothing; the task expects the email first and the account id second.
      MailAccount item = (MailAccount)this.adapter.getItem(position);
      if(item != null) {
         RetrieveByEmailTask task = new RetrieveByEmailTask(this.activity);
         task.execute(new String[]{item.getEmail(), item.getAccountId()});
      }
   }
}
