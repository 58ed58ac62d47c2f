/*
 * Draws a centred row of dots, one per child of the ViewFlow it is given, with the active dot
 * painted on top at a place taken from the flow's scroll. The flow invalidates this view on every
 * scroll change.
 */
package com.torrizo.safebox.widget.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torrizo.safebox.R;

/**
 * One dot per view of a ViewFlow, centred in a row; the active dot slides along with the flow's
 * scroll. Colours, radius and spacing come from activeColor, inactiveColor, radiuss and spacing.
 */
public class CircleFlowIndicator extends View {
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;
	private ViewFlow viewFlow;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		activePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		inactivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x66FFFFFF));
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radiuss, 4 * d);
		spacing = a.getDimension(R.styleable.CircleFlowIndicator_spacing, 6 * d);
		a.recycle();
	}

	void setViewFlow(ViewFlow flow) {
		viewFlow = flow;
		// The measured width depends on the flow's child count, so layout is redone.
		requestLayout();
		invalidate();
	}

	private int count() {
		return viewFlow == null ? 0 : viewFlow.getChildCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot takes its diameter plus spacing: 3 dots at radius 4 and spacing 6 need 42 px
		// plus padding.
		setMeasuredDimension(resolveSize((int) (count() * (2 * radius + spacing)) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize((int) (2 * radius) + 1 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0)
			return;
		float step = 2 * radius + spacing;
		// Centre of the first dot: at a width of 100 with 3 dots, the row is 36 wide, so the
		// centres fall at 36, 50 and 64.
		float left = (getWidth() - count * step + spacing) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i ++)
			canvas.drawCircle(left + i * step, y, radius, inactivePaint);
		int width = viewFlow.getWidth();
		// Screens scrolled times the dot step: a scroll of one and a half flow widths puts the
		// active dot at 36 + 21 = 57; a zero width keeps it on the first dot.
		canvas.drawCircle(left + (width == 0 ? 0 : step * viewFlow.getScrollX() / width), y, radius, activePaint);
	}
}
