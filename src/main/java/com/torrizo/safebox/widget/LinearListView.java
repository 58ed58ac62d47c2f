package com.torrizo.safebox.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A short list that does not scroll by itself: every row of the adapter is a child, top to
 * bottom, rebuilt whenever the adapter's data changes. A tap on a row goes to the
 * LinearListItemListener.
 */
public class LinearListView extends LinearLayout implements View.OnClickListener {
	private Adapter adapter;
	private LinearListItemListener listener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	public void setOnItemClickListener(LinearListItemListener listener) {
		this.listener = listener;
	}

	void fill() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i ++) {
			View row = adapter.getView(i, null, this);
			row.setOnClickListener(this);
			addView(row);
		}
	}

	@Override
	public void onClick(View row) {
		if (listener != null)
			listener.onItemClick(indexOfChild(row));
	}

	/** Told the position of the row tapped. */
	public interface LinearListItemListener {
		void onItemClick(int position);
	}
}
