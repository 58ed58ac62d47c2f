/*
 * Builds an update prompt from the JSON string in the "update_info" intent extra, filling in a
 * version text and a change log. The cancel button closes the screen through FinishClickListener.
 * The confirm button passes the "path" value to DownloadClickListener, which starts the download
 * service and then closes the screen. A blank extra or any parsing or view failure also finishes
 * the activity right away.
 */
package com.torrizo.safebox.activitiy.update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseActivity;
import com.torrizo.safebox.util.AppUtils;

import org.json.JSONObject;

public class UpdateActivity extends BaseActivity {

    @Override
    public final void onPageHidden() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        String data = this.getIntent().getStringExtra("update_info");
        // With nothing to show the screen closes, and the return keeps the rest of the setup from
        // running after finish().
        if (AppUtils.isBlank(data)) {
            finish();
            return;
        }
        try {
            JSONObject jo = new JSONObject(data);
            String version = "";
            // The version and updateLog keys are optional and fall back to empty text. The path
            // key is required: getString throws when it is absent, and the catch then closes the
            // screen.
            if (jo.has("version")) {
                version = jo.getString("version");
            }
            String path = jo.getString("path");
            String updateLog = "";
            if (jo.has("updateLog")) {
                updateLog = jo.getString("updateLog");
            }
            TextView versionView = (TextView) findViewById(R.id.dialog_update_version_text);
            versionView.setText(version);

            TextView updateLogView = (TextView) findViewById(R.id.update_log_text);
            updateLogView.setText(updateLog);

            findViewById(R.id.dialog_update_btn_cancel).setOnClickListener(
                    new FinishClickListener(this));

            findViewById(R.id.dialog_update_btn_ok).setOnClickListener(
                    new DownloadClickListener(this, path));

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public final void onEvent(int what, Bundle bundle, Object result) {
        super.onEvent(what, bundle, result);
    }

    @Override
    public final void onPageShown() {

    }

    @Override
    public void onClick(View v) {

    }

}
