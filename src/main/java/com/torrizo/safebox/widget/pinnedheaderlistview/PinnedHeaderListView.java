/*
 * Paints a section header over the top of the list, outside its children. onScroll picks and lays
 * out the header of the first visible row's section and works out how far up it is pushed;
 * dispatchDraw paints it after the rows.
 */
package com.torrizo.safebox.widget.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List of a SectionedBaseAdapter that keeps the header of the top section pinned over its rows;
 * the next section's header pushes it up as it arrives.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
	private View header;
	private int headerOffset;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		SectionedBaseAdapter adapter = (SectionedBaseAdapter) getAdapter();
		// With no adapter, no rows or no width there is nothing to pin; a null header makes
		// dispatchDraw skip it.
		if (adapter == null || visibleItemCount == 0 || getWidth() == 0) {
			header = null;
			return;
		}
		header = adapter.getSectionHeaderView(adapter.getSectionForPosition(firstVisibleItem), header, this);
		// The header is not a child, so it is measured and laid out by hand, at the list's width
		// and its own height.
		header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		header.layout(0, 0, getWidth(), header.getMeasuredHeight());
		headerOffset = 0;
		View next = getChildAt(1);
		// When the next row is a section header above the pinned header's bottom, the pinned
		// header moves up: a height of 40 and a next top of 25 give -15.
		if (next != null && adapter.getPositionInSectionForPosition(firstVisibleItem + 1) < 0 && next.getTop() < header.getHeight())
			headerOffset = next.getTop() - header.getHeight();
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (header != null) {
			canvas.save();
			canvas.translate(0, headerOffset);
			header.draw(canvas);
			canvas.restore();
		}
	}
}
