package com.torrizo.safebox.fragment.addcard.takephoto.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay over the camera preview: a card-shaped frame (85.6 x 54 mm) across 90% of the screen
 * width, centred, with the area around it dimmed.
 */
public class ClipView extends View {
	private Point frameSize;
	private final Paint paint = new Paint();

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFrameSize(Point frameSize) {
		this.frameSize = frameSize;
		invalidate();
	}

	/**
	 * A new Rect on each call, in screen pixels; callers may change it.
	 */
	public Rect getClipRect() {
		Point s = frameSize != null ? frameSize : new Point(getWidth(), getHeight());
		int w = s.x * 9 / 10, h = (int) (w / 1.585f), left = (s.x - w) / 2, top = (s.y - h) / 2;
		return new Rect(left, top, left + w, top + h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect r = getClipRect();
		paint.setColor(0x99000000);
		canvas.drawRect(0, 0, getWidth(), r.top, paint);
		canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, r.top, r.left, r.bottom, paint);
		canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
	}
}
