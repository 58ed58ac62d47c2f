/*
 * Receives the QQ login result and saves the openid, the token and the expiry time in the account
 * preferences. It then starts a LoginTask of type 1 with the token. An error shows a
 * request-failed toast, and cancel does nothing.
 */
package com.torrizo.safebox.fragment.login;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.safebox.R.string;
import com.torrizo.safebox.util.AppUtils;

final class QqLoginListener implements IUiListener {
   final LoginActivity activity;

   private QqLoginListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onComplete(Object response) {
      // A null response does nothing at all.
      if(response != null) {
         try {
            JSONObject json = new JSONObject(response.toString());
            try {
               // getString throws JSONException when a key is missing, and the inner catch handles
               // it, so no preference is written and no login starts.
               String openId = json.getString("openid");
               String accessToken = json.getString("access_token");
               String expiresInText = json.getString("expires_in");
               // The preferences are committed before the login task starts, so the token is
               // stored even if the server login fails.
               SharedPreferences.Editor editor = this.activity.getSharedPreferences("account", Context.MODE_PRIVATE).edit();
               editor.putString("qq_openId", openId);
               editor.putString("qq_token", accessToken);
               long currentTime = System.currentTimeMillis();
               // For example, expires_in "3600" stores now plus 3,600,000 ms; a non-numeric value
               // throws NumberFormatException, which the outer catch takes, so nothing is saved.
               long expiresIn = Long.parseLong(expiresInText);
               // expires_in is given in seconds
               editor.putLong("qq_expires", currentTime + expiresIn * 1000L);
               editor.commit();
               (new LoginTask(this.activity, 1)).execute(new String[]{accessToken});
            } catch (JSONException jsonException) {
               jsonException.printStackTrace();
            }
         } catch (Exception exception) {
            // Catches malformed JSON from the JSONObject constructor and failures of the number
            // parse.
            exception.printStackTrace();
         }
      }

   }

   @Override
   public final void onError(UiError e) {
      AppUtils.showToastResId(this.activity, true, string.request_failed);
   }

   QqLoginListener(LoginActivity activity, byte marker) {
      this(activity);
   }
}
