/*
 * Lays each adapter view one flow width to the right of the one before and shows one of them
 * through the scroll position. Touch drags the scroll directly. On release, snapToScreen picks a
 * screen, starts a Scroller animation that computeScroll plays frame by frame, and reports any
 * change of currentScreen to the listener. Each scroll change redraws the attached indicator.
 */
package com.torrizo.safebox.widget.viewflow;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * Shows an adapter's views side by side, one screen each; a sideways swipe or fling moves to the
 * next or previous view and snaps to it. Each switch goes to the ViewFlowListener; the
 * CircleFlowIndicator follows the scroll.
 */
public class ViewFlow extends ViewGroup {
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private ViewFlowListener switchListener;
	private CircleFlowIndicator indicator;
	private int currentScreen;
	private int touchSlop;
	private float lastX;
	private boolean dragging;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		prepare();
	}

	/** Starts over on the first screen with no scroll running. */
	public void prepare() {
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		currentScreen = 0;
		scrollTo(0, 0);
	}

	public void setAdapter(Adapter adapter) {
		// All of the adapter's views are built and kept at once, with no reuse; currentScreen is
		// left as it was.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i ++)
			addView(adapter.getView(i, null, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnViewSwitchListener(ViewFlowListener listener) {
		switchListener = listener;
	}

	public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		flowIndicator.setViewFlow(this);
	}

	/** A turn of the device changes the screen width: the flow snaps to its view again. */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Stops any running snap so that onLayout, finding the scroller finished, scrolls to
		// currentScreen at the new width.
		scroller.forceFinished(true);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i ++)
			getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
		if (scroller.isFinished())
			scrollTo(currentScreen * w, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			// A touch that lands while a snap is still running is taken by the flow at once.
			dragging = !scroller.isFinished();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastX) > touchSlop) {
			// Once the finger moves sideways past the touch slop, the flow takes the gesture from
			// its child.
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// The finger takes over from any running snap.
			scroller.forceFinished(true);
			lastX = event.getX();
		} else if (action == MotionEvent.ACTION_MOVE) {
			int x = getScrollX() + (int) (lastX - event.getX());
			lastX = event.getX();
			// The scroll follows the finger and is held between the first and last screen.
			scrollTo(Math.max(0, Math.min(x, (getChildCount() - 1) * getWidth())), 0);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A fling moves one screen its way; a slow release snaps to the nearest screen.
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			int w = Math.max(getWidth(), 1);
			// Velocity is in pixels per second; a positive value means the finger moved right,
			// toward the previous screen. On a slow release at width 480, a scroll of 700 gives
			// (700 + 240) / 480 = 1.
			snapToScreen(velocity > 1000 ? currentScreen - 1 : velocity < -1000 ? currentScreen + 1 : (getScrollX() + w / 2) / w);
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
		}
		return true;
	}

	private void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int dx = screen * getWidth() - getScrollX();
		// Two milliseconds per pixel: a 240 px snap lasts 480 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
		invalidate();
		// The listener hears only an actual change of screen.
		if (screen != currentScreen) {
			currentScreen = screen;
			if (switchListener != null)
				switchListener.onSwitched(screen);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame moves to the Scroller's current x and asks for another frame until the
			// Scroller finishes.
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (indicator != null)
			indicator.invalidate();
	}
}
