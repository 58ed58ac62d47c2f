/*
 * Click handler holding a BaseWebActivity; its onClick has an empty body, so clicks on its view do
 * nothing.
 */
package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class ActivityIgnoreClickListener implements View.OnClickListener {
    final BaseWebActivity activity;

    ActivityIgnoreClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
