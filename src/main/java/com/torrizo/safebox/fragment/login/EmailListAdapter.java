/*
 * List adapter that shows mail accounts, one row per item. Each row holds the email and a provider
 * line built from the account's display name. The activity supplies the layout inflater and the
 * formatted string.
 */
package com.torrizo.safebox.fragment.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.safebox.R.id;
import com.torrizo.safebox.R.layout;
import com.torrizo.safebox.R.string;
import com.torrizo.safebox.data.model.login.MailAccount;

import java.util.List;

final class EmailListAdapter extends BaseAdapter {
   final RetrivePwdByEmailActivity activity;
   private List items;

   public EmailListAdapter(RetrivePwdByEmailActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final int getCount() {
      // A null list counts as empty, so the view shows no rows.
      return this.items != null?this.items.size():0;
   }

   @Override
   public final Object getItem(int position) {
      // Returns null rather than throwing when the list is null or the position is at or past its
      // end.
      return this.items != null && position < this.items.size()?this.items.get(position):null;
   }

   @Override
   public final long getItemId(int position) {
      // Every row reports id 0, so ids cannot tell rows apart.
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // Rows are recycled: a view is inflated only when the list gives none to reuse, and its text
      // is then overwritten.
      if(convertView == null) {
         convertView = this.activity.getLayoutInflater().inflate(layout.retrieve_pw_email_item, null);
      }

      TextView textEmail = (TextView)convertView.findViewById(id.text_email);
      TextView textServiceProvider = (TextView)convertView.findViewById(id.text_service_provider);
      convertView.findViewById(id.offline_search_icon);
      MailAccount item = (MailAccount)this.getItem(position);
      // With a null item, a recycled view keeps the text of its previous row.
      if(item != null) {
         textEmail.setText(item.getEmail());
         textServiceProvider.setText(this.activity.getString(string.email_from, item.getDisplayName()));
      }

      return convertView;
   }
}
