package com.torrizo.safebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torrizo.safebox.R;

/**
 * Progress as a ring around a filled circle: the ring fills clockwise from the top. Sizes and
 * colours come from radius, strokeWidth, circleColor and ringColor.
 */
public class TasksCompletedView extends View {
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final RectF oval = new RectF();
	private float progress;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView);
		radius = a.getDimension(R.styleable.TasksCompletedView_radius, 40 * d);
		ringPaint.setStrokeWidth(a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 6 * d));
		circlePaint.setColor(a.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFEEEEEE));
		ringPaint.setColor(a.getColor(R.styleable.TasksCompletedView_ringColor, 0xFF3399FF));
		a.recycle();
		ringPaint.setStyle(Paint.Style.STROKE);
	}

	/** Fills the ring to fraction (0 to 1) of a full turn. */
	public void setProgress(float fraction) {
		progress = fraction;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f, y = getHeight() / 2f;
		float ring = radius + ringPaint.getStrokeWidth() / 2;
		canvas.drawCircle(x, y, radius, circlePaint);
		oval.set(x - ring, y - ring, x + ring, y + ring);
		canvas.drawArc(oval, -90, 360 * progress, false, ringPaint);
	}
}
