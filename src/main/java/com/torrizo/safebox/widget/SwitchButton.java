package com.torrizo.safebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap toggles it; dragging the knob
 * sets it to the side where the knob is let go. The knob slides to its side one step a frame.
 */
public class SwitchButton extends CompoundButton {
	boolean animating;
	/** Where the knob is drawn: 0 at the off side, 1 at the on side. */
	private float knob;
	private float downX;
	private boolean moved;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (!animating) {
			animating = true;
			UiPoster.post(new AnimationStepRunnable(this, (byte) 0));
		}
	}

	/** One frame of the slide: the knob moves a fifth of the way, and stops at its side. */
	static void animateStep(SwitchButton button) {
		float target = button.isChecked() ? 1f : 0f;
		if (Math.abs(target - button.knob) <= 0.2f) {
			button.knob = target;
			button.animating = false;
		} else {
			button.knob += target > button.knob ? 0.2f : -0.2f;
		}
		button.invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			moved |= Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (moved) {
				knob = Math.max(0f, Math.min(1f, (event.getX() - getHeight() / 2f) / (getWidth() - getHeight())));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			post(moved ? new SetCheckedRunnable(this, knob > 0.5f) : new ButtonClickRunnable(this, (byte) 0));
			break;
		case MotionEvent.ACTION_CANCEL:
			setChecked(isChecked());
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight(), r = h / 2;
		track.set(0, 0, getWidth(), h);
		paint.setColor(knob > 0.5f ? 0xFF4CD964 : 0xFFDDDDDD);
		canvas.drawRoundRect(track, r, r, paint);
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(r + knob * (getWidth() - h), r, r - 2, paint);
	}
}
