/*
 * Click handler that sends every click on its view to the owning BaseWebActivity's onBackPressed,
 * so that view acts as the back key.
 */
package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class ActivityBackClickListener implements View.OnClickListener {
    final BaseWebActivity activity;
    ActivityBackClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
