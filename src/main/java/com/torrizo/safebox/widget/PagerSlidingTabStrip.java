/*
 * Builds one TextView tab per page of a ViewPager's adapter and paints an indicator, an underline
 * and dividers over them. setViewPager registers a page change listener and calls
 * notifyDataSetChanged, which rebuilds and styles the tabs. The static scrollToChild and selectTab
 * move the strip and the pager. onDraw places the indicator from currentPosition, positionOffset
 * and tabCount, the state that drawing and paging share.
 */
package com.torrizo.safebox.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.safebox.R;

/**
 * One tab per page of a ViewPager, with an indicator under the current tab that follows the
 * pager's scroll, an underline and dividers. Colours and sizes come from the psts* attributes.
 * A tab click selects its page; a page change selects its tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageChangeListener;
	final LinearLayout tabsContainer;
	/**
	 * onDraw starts the indicator under the tab at this index.
	 */
	int currentPosition;
	/**
	 * Fraction, from 0 to 1, of the way from currentPosition's tab to the next one; above 0,
	 * onDraw slides the indicator.
	 */
	float positionOffset;
	/**
	 * Number of tabs built. Every loop over tabsContainer stops here, so it must match the
	 * container's children.
	 */
	private int tabCount;
	/**
	 * Last scroll applied by scrollToChild, kept so that a scrollTo that would not move is
	 * skipped.
	 */
	private int lastScrollX;
	private final Paint paint = new Paint();
	private final int indicatorColor, underlineColor, dividerColor;
	private final int indicatorHeight, underlineHeight, dividerPadding, tabPadding, scrollOffset, tabBackground;
	private final boolean shouldExpand, textAllCaps;
	private ColorStateList textColors;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab container to the strip's width when the tabs together are narrower.
		setFillViewport(true);
		// Makes onDraw run, so the indicator, underline and dividers get painted.
		setWillNotDraw(false);
		tabsContainer = new TabContainerLayout(this, context);
		tabsContainer.setOnClickListener(new EmptyTabClickListener(this));
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		float d = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1A000000);
		// Dimension defaults are dp turned into pixels: at density 2 the indicator is 6 px high
		// and scrollOffset is 104 px.
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, (int) (3 * d));
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, (int) d);
		dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, (int) (12 * d));
		tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, (int) (24 * d));
		scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, (int) (52 * d));
		// 0 when the attribute is absent; updateTabStyles then leaves each tab's background alone.
		tabBackground = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, true);
		textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, true);
		a.recycle();
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// The pager must already have its adapter, since notifyDataSetChanged reads it at once.
		pager.addOnPageChangeListener(new TabPageChangeListener(this, (byte) 0));
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setTextColorStateList(ColorStateList colors) {
		textColors = colors;
		updateTabStyles();
	}

	/**
	 * Rebuilds the tabs from the pager's adapter. An IconTabProvider adapter gives each tab
	 * a drawable above its title.
	 */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i ++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			if (adapter instanceof IconTabProvider)
				tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconTabProvider) adapter).getPageIconResId(i), 0, 0);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			// With shouldExpand, width 0 and weight 1 give every tab an equal share of the
			// container; otherwise each tab is as wide as its text plus padding.
			tabsContainer.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i ++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			if (tabBackground != 0)
				tab.setBackgroundResource(tabBackground);
			if (textColors != null)
				tab.setTextColor(textColors);
			tab.setAllCaps(textAllCaps);
		}
	}

	/** Scrolls the strip so that the tab at position, moved by offset pixels, is in sight. */
	static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
		if (strip.tabCount == 0)
			return;
		// At scrollOffset 104, a tab whose left is 400 gives a scroll of 296, leaving room for the
		// tab before it; the first tab at offset 0 scrolls to exactly 0.
		int x = strip.tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0)
			x -= strip.scrollOffset;
		if (x != strip.lastScrollX) {
			strip.lastScrollX = x;
			strip.scrollTo(x, 0);
		}
	}

	/** Marks the tab at position selected and shows its page. */
	static void selectTab(PagerSlidingTabStrip strip, int position) {
		for (int i = 0; i < strip.tabCount; i ++)
			strip.tabsContainer.getChildAt(i).setSelected(i == position);
		// Changes the page only when it differs, so a page that is already shown is not set again.
		if (strip.viewPager.getCurrentItem() != position)
			strip.viewPager.setCurrentItem(position);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0)
			return;
		int height = getHeight();
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft(), right = tab.getRight();
		// Both edges move toward the next tab by positionOffset: tab 0 at 0..200 and tab 1 at
		// 200..300 with offset 0.5 give an indicator from 100 to 250. The last tab has no next
		// tab, so the slide is skipped there.
		if (positionOffset > 0f && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += positionOffset * (next.getLeft() - left);
			right += positionOffset * (next.getRight() - right);
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		paint.setColor(underlineColor);
		// The underline spans the whole container, including any part scrolled out of sight.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		paint.setColor(dividerColor);
		// One divider at the right edge of each tab but the last, inset by dividerPadding at top
		// and bottom.
		for (int i = 0; i < tabCount - 1; i ++) {
			int x = tabsContainer.getChildAt(i).getRight();
			canvas.drawLine(x, dividerPadding, x, height - dividerPadding, paint);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// positionOffset is not kept.
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPosition = currentPosition;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		currentPosition = saved.currentPosition;
		requestLayout();
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int currentPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the order writeToParcel writes: the superclass's state first, then the
		 * position.
		 */
		SavedState(Parcel in, byte b) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}
}
