/*
 * Draws a 3 x 3 grid in which the points of a given pattern show as selected. showPattern replaces
 * the held indexes and asks for a redraw. onDraw gives each point the centre of its cell and a
 * radius from the view's size, then draws the matching drawable there, or a filled or outlined
 * circle when that drawable is null.
 */
package com.torrizo.safebox.widget.LockView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.torrizo.safebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of points that shows a pattern: its points selected, the others not. Each point is
 * the lockSelectedDrawable / lockUnselectedDrawable attribute, or a plain circle without one.
 */
public class SmallLockView extends View {
	final List<Integer> points = new ArrayList<Integer>();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable selectedDrawable;
	private final Drawable unselectedDrawable;

	public SmallLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockView);
		selectedDrawable = a.getDrawable(R.styleable.LockView_lockSelectedDrawable);
		unselectedDrawable = a.getDrawable(R.styleable.LockView_lockUnselectedDrawable);
		a.recycle();
		// 3 dp in pixels; only the outlined circle of an unselected point uses the stroke.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void showPattern(List pattern) {
		points.clear();
		points.addAll(pattern);
		invalidate();
	}

	final float centerX(int point) {
		// Column times two plus one, in sixths: point 5 is column 2, so its centre lies at 5/6 of
		// the width.
		return getWidth() * (point % 3 * 2 + 1) / 6f;
	}

	final float centerY(int point) {
		return getHeight() * (point / 3 * 2 + 1) / 6f;
	}

	final float radius() {
		// A tenth of the shorter side, so neighbouring dots never touch: each diameter is a fifth
		// of that side, and the centres are a third apart.
		return Math.min(getWidth(), getHeight()) / 10f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius();
		for (int i = 0; i < 9; i ++) {
			boolean on = points.contains(i);
			Drawable d = on ? selectedDrawable : unselectedDrawable;
			float x = centerX(i), y = centerY(i);
			if (d != null) {
				d.setBounds((int) (x - r), (int) (y - r), (int) (x + r), (int) (y + r));
				d.draw(canvas);
			} else {
				paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
				paint.setColor(on ? 0xFF3399FF : 0xFFBBBBBB);
				canvas.drawCircle(x, y, r, paint);
			}
		}
	}
}
