/*
 * Turns the reminder switch back off when run; the switch listener posts it 500 ms after each
 * launch attempt.
 */
package com.torrizo.safebox.fragment.addcard;

final class ResetSwitchRunnable implements Runnable {
    final ReminderSwitchListener switchListener;

    ResetSwitchRunnable(ReminderSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void run() {
        switchListener.button.setChecked(false);
    }
}
