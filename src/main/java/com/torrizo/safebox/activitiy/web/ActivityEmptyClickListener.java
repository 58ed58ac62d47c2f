/*
 * Click handler holding a BaseWebActivity whose onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class ActivityEmptyClickListener implements View.OnClickListener {
    final BaseWebActivity activity;

    ActivityEmptyClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
