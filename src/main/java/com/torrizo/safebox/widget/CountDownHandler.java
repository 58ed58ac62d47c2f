/*
 * Ticks a CounterDownButton once per second: each what-1 message lowers remainingSeconds and
 * refreshes the text, and the handler sends itself another delayed message while counting
 * continues.
 */
package com.torrizo.safebox.widget;

import android.os.Handler;
import android.os.Message;

final class CountDownHandler extends Handler {
	final CounterDownButton counterDownButton;

	CountDownHandler(CounterDownButton counterDownButton) {
		this.counterDownButton = counterDownButton;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			counterDownButton.remainingSeconds --;
			counterDownButton.refreshText();
			// At zero, counting stops, the button is re-enabled and shows the resend text, and the
			// check below posts nothing more. Example: 2 becomes 1 and reschedules; 1 becomes 0
			// and ends.
			if (counterDownButton.remainingSeconds == 0) {
				CounterDownButton.stopCounting(counterDownButton);
				counterDownButton.setEnabled(true);
				counterDownButton.setText("重发验证码");
			}
			if (counterDownButton.counting && counterDownButton.remainingSeconds > 0) {
				sendEmptyMessageDelayed(1, 1000L);
			}
		}
	}
}
