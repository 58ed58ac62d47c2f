/*
 * Runnable posted one second after a wrong pattern when clear-data is off; it puts the hint text
 * and colour back to the normal draw prompt.
 */
package com.torrizo.safebox.activitiy.setting;

import com.torrizo.safebox.R;

final class ErrorHintResetTask implements Runnable {
    final PatternInputListener owner;

    ErrorHintResetTask(PatternInputListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.hintView.setText(R.string.pwd_draw_pwd_hint);
        owner.activity.hintView.setTextColor(owner.activity.getResources().getColor(R.color.pwd_hint_color));
    }
}
