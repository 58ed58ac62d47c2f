package com.torrizo.safebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Send-code button that waits: while counting down it is disabled and shows its label with the
 * seconds left; at zero CountDownHandler enables it again.
 */
public class CounterDownButton extends Button {
	int remainingSeconds;
	boolean counting;
	private String label;
	private final CountDownHandler handler = new CountDownHandler(this);

	public CounterDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startCountDown(String label, int seconds) {
		this.label = label;
		remainingSeconds = seconds;
		counting = true;
		setEnabled(false);
		refreshText();
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 1000L);
	}

	public void stopCountDown() {
		counting = false;
		handler.removeMessages(1);
	}

	void refreshText() {
		setText(label + "(" + remainingSeconds + "秒)");
	}

	static void stopCounting(CounterDownButton button) {
		button.counting = false;
	}
}
