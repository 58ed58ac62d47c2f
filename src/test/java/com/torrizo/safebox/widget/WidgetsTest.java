package com.torrizo.safebox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.widget.LockView.LockView;
import com.torrizo.safebox.widget.pinnedheaderlistview.OnSectionItemClickListener;
import com.torrizo.safebox.widget.pinnedheaderlistview.PinnedHeaderListView;
import com.torrizo.safebox.widget.pinnedheaderlistview.SectionedBaseAdapter;
import com.torrizo.safebox.widget.viewflow.CircleFlowIndicator;
import com.torrizo.safebox.widget.viewflow.ViewFlow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's widgets, each driven the way its screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Object> got = new ArrayList<Object>();

	private static void layout(View view, int w, int h) {
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
	}

	/** Sends a gesture: one DOWN, MOVEs, one UP, 20 ms apart, through the view's touch dispatch. */
	private static void drag(View view, float y, float... xs) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i ++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], y, 0));
		}
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void drawnPatternReachesListenerInOrder() {
		LockView lock = new LockView(activity, null);
		layout(lock, 300, 300);
		lock.setOnPatternListener(pattern -> got.addAll(pattern));
		long t = SystemClock.uptimeMillis();
		float[][] path = {{50, 50}, {150, 50}, {250, 50}, {250, 150}, {250, 150}};
		for (int i = 0; i < path.length; i ++)
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? 0 : i == path.length - 1 ? 1 : 2, path[i][0], path[i][1], 0));
		assertEquals(Arrays.asList(0, 1, 2, 5), got);
		// A touch that meets no point reports nothing.
		drag(lock, 100, 100, 100);
		assertEquals(4, got.size());
	}

	@Test
	public void tabClickSelectsPageAndPageSelectsTab() {
		ViewPager pager = new ViewPager(activity);
		pager.setId(1);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() { return 3; }
			public boolean isViewFromObject(View view, Object o) { return view == o; }
			public Object instantiateItem(ViewGroup container, int position) { View v = new View(activity); container.addView(v); return v; }
			public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }
			public CharSequence getPageTitle(int position) { return "标签" + position; }
		});
		PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity, null);
		LinearLayout root = new LinearLayout(activity);
		root.addView(strip, 300, 50);
		root.addView(pager, 300, 400);
		activity.setContentView(root);
		strip.setViewPager(pager);
		strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) { got.add(position); }
		});
		idle(100);
		ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
		assertEquals("标签1", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertTrue(tabs.getChildAt(0).isSelected());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		pager.setCurrentItem(1);
		assertTrue(tabs.getChildAt(1).isSelected());
		assertEquals(Arrays.asList(2, 1), got);
	}

	@Test
	public void switchTogglesOnTapAndReports() {
		SwitchButton button = new SwitchButton(activity, null);
		activity.setContentView(button);
		button.setChecked(false);
		button.setOnCheckedChangeListener((b, checked) -> got.add(checked));
		layout(button, 100, 60);
		drag(button, 30, 20, 20);
		idle(500);
		assertTrue(button.isChecked());
		drag(button, 30, 80, 80);
		idle(500);
		assertEquals(Arrays.asList(true, false), got);
		// Dragging the knob to the on side and letting go there switches on.
		drag(button, 30, 10, 50, 95, 95);
		idle(500);
		assertTrue(button.isChecked());
	}

	@Test
	public void countdownDisablesThenReenablesButton() {
		CounterDownButton button = new CounterDownButton(activity, null);
		button.startCountDown("重新发送", 2);
		assertFalse(button.isEnabled());
		assertEquals("重新发送(2秒)", button.getText().toString());
		idle(1000);
		assertEquals("重新发送(1秒)", button.getText().toString());
		idle(1000);
		assertTrue(button.isEnabled());
		assertEquals("重发验证码", button.getText().toString());
	}

	@Test
	public void viewFlowSwipesReportEachSwitch() {
		ViewFlow flow = new ViewFlow(activity, null);
		CircleFlowIndicator indicator = new CircleFlowIndicator(activity, null);
		flow.prepare();
		flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"一", "二", "三"}));
		flow.setOnViewSwitchListener(position -> got.add(position));
		flow.setFlowIndicator(indicator);
		layout(flow, 300, 500);
		drag(flow, 200, 250, 150, 50, 50);
		drag(flow, 200, 250, 150, 50, 50);
		// Past the last view there is nothing to switch to; a swipe back goes to the middle again.
		drag(flow, 200, 250, 150, 50, 50);
		drag(flow, 200, 50, 150, 250, 250);
		assertEquals(Arrays.asList(1, 2, 1), got);
	}

	@Test
	public void linearListReportsRowAndFollowsData() {
		LinearListView list = new LinearListView(activity, null);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>(Arrays.asList("手势密码", "修改手势密码")));
		list.setAdapter(adapter);
		list.setOnItemClickListener(position -> got.add(position));
		list.getChildAt(1).performClick();
		assertEquals(Arrays.asList(1), got);
		adapter.add("关于");
		assertEquals(3, list.getChildCount());
	}

	@Test
	public void sectionedListReportsSectionAndPosition() {
		PinnedHeaderListView list = new PinnedHeaderListView(activity, null);
		final String[][] banks = {{"工商银行", "光大银行"}, {"招商银行"}};
		list.setAdapter(new SectionedBaseAdapter() {
			public int getSectionCount() { return banks.length; }
			public int getCountForSection(int section) { return banks[section].length; }
			public Object getItem(int section, int position) { return banks[section][position]; }
			public View getItemView(int section, int position, View v, ViewGroup parent) { return new TextView(activity); }
			public View getSectionHeaderView(int section, View v, ViewGroup parent) { return new TextView(activity); }
		});
		list.setOnItemClickListener(new OnSectionItemClickListener() {
			public void onItemClick(int section, int position) { got.add(section + ":" + position + ":" + banks[section][position]); }
		});
		list.performItemClick(null, 4, 4);
		list.performItemClick(null, 3, 3);
		list.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList("1:0:招商银行", "0:1:光大银行"), got);
	}

	@Test
	public void titleBarTakesColoursInStyleableOrder() {
		TitleLayout title = new TitleLayout(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.centerTextColor, "#FF112233").addAttribute(R.attr.rightTextColor2, "#FF445566").build());
		assertEquals(0xFF112233, title.getTitleView().getCurrentTextColor());
		assertEquals(0xFF445566, ((TextView) title.findViewById(R.id.headbar_extra_text)).getCurrentTextColor());
	}

	@Test
	public void clearIconEmptiesFocusedField() {
		EditTextWithClear field = new EditTextWithClear(activity, null);
		activity.setContentView(field);
		field.requestFocus();
		field.setText("6225");
		layout(field, 300, 60);
		drag(field, 30, 295, 295);
		assertEquals("", field.getText().toString());
	}
}
