/*
 * Closes the UpdateActivity it holds; it is used for the cancel button of the update screen.
 */
package com.torrizo.safebox.activitiy.update;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final UpdateActivity activity;

    FinishClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
