package com.torrizo.safebox.fragment.addcard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import com.torrizo.safebox.widget.SwitchButton;

final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CardInfoListAdapter adapter;
    final SwitchButton button;

    ReminderSwitchListener(CardInfoListAdapter adapter, SwitchButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The reset below turns the switch off, which comes back here: only turning it on acts.
        if (!isChecked) return;
        // Flipping the switch tries to launch the com.torrizo.app package. Any exception there
        // shows confirmDialog, if one has been created.
        try {
            PackageManager packageManager = adapter.fragment.getActivity().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.torrizo.app");
            adapter.fragment.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (adapter.fragment.confirmDialog != null) {
                adapter.fragment.confirmDialog.show();
            }
        }
        // Whatever happened, the switch is turned back off after 500 ms.
        button.postDelayed(new ResetSwitchRunnable(this), 500L);
    }
}
