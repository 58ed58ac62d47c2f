/*
 * Exercises three custom widgets on a plain Activity. SwitchButton is driven by synthetic touch
 * gestures, with the looper clock advanced so its movement settles. PinnedHeaderListView is
 * clicked by flat list positions that are mapped to a section and a position. EditTextWithClear is
 * tapped near its right edge. Listener callbacks append to got in order, so one assert checks both
 * the values and their order.
 */
package com.torrizo.safebox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.safebox.widget.pinnedheaderlistview.OnSectionItemClickListener;
import com.torrizo.safebox.widget.pinnedheaderlistview.PinnedHeaderListView;
import com.torrizo.safebox.widget.pinnedheaderlistview.SectionedBaseAdapter;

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
	/**
	 * Collects listener callback values in the order they fire.
	 */
	private final List<Object> got = new ArrayList<Object>();

	private static void layout(View view, int w, int h) {
		// Exact measure and a layout at the origin give the view a known size, so touch x values
		// fall inside its own bounds.
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
	}

	/** Sends a gesture: one DOWN, MOVEs, one UP, 20 ms apart, through the view's touch dispatch. */
	private static void drag(View view, float y, float... xs) {
		// All events share downTime t, and event i happens at t + 20*i. Two x values give DOWN
		// then UP with no MOVE, which is a tap; a single value sends only DOWN.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i ++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], y, 0));
		}
	}

	private static void idle(long ms) {
		// Advances the paused main looper's clock, so delayed tasks and animations due within that
		// time run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void switchTogglesOnTapAndReports() {
		SwitchButton button = new SwitchButton(activity, null);
		activity.setContentView(button);
		button.setChecked(false);
		button.setOnCheckedChangeListener((b, checked) -> got.add(checked));
		layout(button, 100, 60);
		// A tap at x=20 of the 100-wide button switches it on; the tap at x=80 below switches it
		// off again, so the listener records true, then false.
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
		// Flat positions count headers: 0 is section 0's header, 1 and 2 are its items, 3 is
		// section 1's header, and 4 is its item. So 4 gives "1:0", 3 (a header) gives no callback,
		// and 2 gives "0:1".
		list.performItemClick(null, 4, 4);
		list.performItemClick(null, 3, 3);
		list.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList("1:0:招商银行", "0:1:光大银行"), got);
	}

	@Test
	public void clearIconEmptiesFocusedField() {
		EditTextWithClear field = new EditTextWithClear(activity, null);
		activity.setContentView(field);
		field.requestFocus();
		field.setText("6225");
		layout(field, 300, 60);
		// A tap at x=295 of the 300-wide field, after focus and text are set, clears the text.
		drag(field, 30, 295, 295);
		assertEquals("", field.getText().toString());
	}
}
