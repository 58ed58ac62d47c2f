/*
 * Adds touch input to SmallLockView. onTouchEvent adds to the inherited points list each of the
 * nine cells whose centre lies within radius() of the finger; onDraw joins those points in order,
 * plus a trailing line to the finger while drawing, before the parent draws.
 */
package com.torrizo.safebox.widget.LockView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The grid the user draws a pattern on. The finger picks up each point it passes, once; lifting
 * it hands the points, in order, to the PatternListener and clears the grid.
 */
public class LockView extends SmallLockView {
	private PatternListener listener;
	private float touchX;
	private float touchY;
	private boolean drawing;

	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A new touch starts a fresh pattern.
		if (action == MotionEvent.ACTION_DOWN)
			points.clear();
		touchX = event.getX();
		touchY = event.getY();
		for (int i = 0; i < 9; i ++) {
			// Only the current finger position is tested, so a fast move can pass over a cell
			// without picking it up.
			if (!points.contains(i) && Math.hypot(touchX - centerX(i), touchY - centerY(i)) < radius())
				points.add(i);
		}
		// Any action but DOWN or MOVE ends the gesture; CANCEL clears the points without reporting
		// them.
		drawing = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		if (!drawing) {
			// Copied before clearing, so the listener gets its own list.
			ArrayList<Integer> pattern = new ArrayList<Integer>(points);
			points.clear();
			if (action == MotionEvent.ACTION_UP && listener != null && !pattern.isEmpty())
				listener.onPatternDetected(pattern);
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Opaque blue in ARGB form.
		paint.setColor(0xFF3399FF);
		for (int i = 1; i < points.size(); i ++)
			canvas.drawLine(centerX(points.get(i - 1)), centerY(points.get(i - 1)), centerX(points.get(i)), centerY(points.get(i)), paint);
		if (drawing && !points.isEmpty()) {
			int last = points.get(points.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
		}
		// Drawn after the lines, so whatever SmallLockView draws lies on top of them.
		super.onDraw(canvas);
	}
}
