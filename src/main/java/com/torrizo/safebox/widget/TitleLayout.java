/*
 * Builds a title bar by inflating the headbar layout into this FrameLayout and keeping references
 * to its parts: title, left, right and extra text views and icons, their containers, and the bar
 * layout. The colours are resolved first, then initViews turns each into a pressed/enabled
 * ColorStateList for its text view. The show methods fill the left or right slot with either an
 * icon or text and hide the other. setBarColor and setBackgroundResource paint the inner bar
 * rather than this view.
 */
package com.torrizo.safebox.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.util.AppUtils;

public class TitleLayout extends FrameLayout {

	private int titleColor;
	private int leftTextColor;
	private int rightTextColor;
	private int extraTextColor;
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private LinearLayout centerContainer;
	private ImageView leftIconView;
	private ImageView rightIconView;
	private ImageView extraIconView;
	private TextView titleView;
	private TextView leftTextView;
	private TextView rightTextView;
	private TextView extraTextView;
	private RelativeLayout titleContainer;
	private InterceptTouchEventRelativeLayout barLayout;
	private ImageView barIconView;
	
	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Styleable indices: 0 title, 1 left, 2 right, 3 extra. Each read falls back to the
		// resource colour set just above it. Only this constructor reads these attributes; the
		// others take the resource colours.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
		titleColor = getResources().getColor(R.color.color_black);
		leftTextColor = rightTextColor = extraTextColor = getResources().getColor(R.color.normal_text_color);
		leftTextColor = a.getColor(1, leftTextColor);
		titleColor = a.getColor(0, titleColor);
		rightTextColor = a.getColor(2, rightTextColor);
		extraTextColor = a.getColor(3, extraTextColor);
		a.recycle();
		// initViews must come after the four colours are set, because createTextColorStateList
		// reads them while building each text view's list.
		initViews();
	}
	
	public TitleLayout(Context context) {
		// Goes through the attribute-reading constructor with a null set, so the resource
		// fallbacks apply wherever no attribute value is found.
		this(context, null);
	}

	public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		titleColor = getResources().getColor(R.color.color_black);
		leftTextColor = rightTextColor = extraTextColor = getResources().getColor(R.color.normal_text_color);
		initViews();
	}
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the headbar root's layout_ attributes are not applied;
		// addView gives it this FrameLayout's default layout params.
		View view = inflater.inflate(R.layout.headbar, null);
		addView(view);
		// The lookups run after addView so findViewById can reach the inflated children; a missing
		// id leaves its field null, and the setTextColor calls below then fail.
		titleView = (TextView) findViewById(R.id.headbar_title_text);
		leftIconView = (ImageView) findViewById(R.id.headbar_left_icon);
		rightIconView = (ImageView) findViewById(R.id.headbar_right_icon);
		extraIconView = (ImageView) findViewById(R.id.headbar_extra_icon);
		leftTextView = (TextView) findViewById(R.id.headbar_left_text);
		rightTextView = (TextView) findViewById(R.id.headbar_right_text);
		extraTextView = (TextView) findViewById(R.id.headbar_extra_text);
		barIconView = (ImageView) findViewById(R.id.headbar_title_icon);
		leftContainer = (LinearLayout) findViewById(R.id.headbar_left_container);
		rightContainer = (LinearLayout) findViewById(R.id.headbar_right_container);
		centerContainer = (LinearLayout) findViewById(R.id.headbar_center_container);
		titleContainer = (RelativeLayout) findViewById(R.id.headbar_title_container);
		barLayout = (InterceptTouchEventRelativeLayout) findViewById(R.id.barlayout);
		
		// The lists are built only after all four text views are found, because
		// createTextColorStateList picks a colour by comparing the view against these fields.
		titleView.setTextColor(createTextColorStateList(titleView));
		leftTextView.setTextColor(createTextColorStateList(leftTextView));
		rightTextView.setTextColor(createTextColorStateList(rightTextView));
		extraTextView.setTextColor(createTextColorStateList(extraTextView));
	}
	
	private ColorStateList createTextColorStateList(View view) {
		// Black is the result for any view that is none of the four. In each list the pressed
		// state comes first, so a view that is both pressed and enabled takes the pressed colour.
		ColorStateList colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_enabled } }, new int[] { Color.BLACK, Color.BLACK });
		if (view == leftTextView) {
			// Only the red, green and blue channels go to AppUtils.toColor, so the source alpha is
			// dropped. Example: 0x80FF0000 passes 255, 0, 0.
			int pressColor = AppUtils.toColor(Color.red(leftTextColor), Color.green(leftTextColor), Color.blue(leftTextColor));
			colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_enabled } }, new int[] { pressColor, leftTextColor });
		} else if (view == rightTextView) {
			int pressColor = AppUtils.toColor(Color.red(rightTextColor), Color.green(rightTextColor), Color.blue(rightTextColor));
			colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_enabled } }, new int[] { pressColor, rightTextColor });
		} else if (view == extraTextView) {
			int pressColor = AppUtils.toColor(Color.red(extraTextColor), Color.green(extraTextColor), Color.blue(extraTextColor));
			colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_enabled } }, new int[] { pressColor, extraTextColor });
		} else if(view == titleView) {
			int pressColor = AppUtils.toColor(Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor));
			colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_enabled } }, new int[] { pressColor, titleColor });
		}		
		return colorStateList;
	}
	
	public final TextView getTitleView() {
		return titleView;
	}
	
	public final void setTitle(int resId) {
		titleView.setText(resId);
	}
	
	public final void setTitle(String title) {
		titleView.setText(title);
	}
	
	public final LinearLayout getLeftContainer() {
		return leftContainer;
	}

	/**
	 * Icon and text share the left slot: the icon is shown, the text is hidden, and the container
	 * is made visible in case it was hidden.
	 */
	public final void showLeftIcon(int iconId) {
		Drawable drawable = AppUtils.createPressedDrawable(getContext(), iconId);
		leftIconView.setImageDrawable(drawable);
		leftIconView.setVisibility(View.VISIBLE);
		leftContainer.setVisibility(View.VISIBLE);
		leftTextView.setVisibility(View.GONE);
	}
	
	/**
	 * Showing text hides the right icon; this overload and the resource-id one differ only in
	 * where the text comes from.
	 */
	public final void showRightText(String text) {
		rightTextView.setText(text);
		rightContainer.setVisibility(View.VISIBLE);
		rightTextView.setVisibility(View.VISIBLE);
		rightIconView.setVisibility(View.GONE);
	}

	public final LinearLayout getRightContainer() {
		return rightContainer;
	}
	
	/**
	 * Same as showLeftIcon with the roles swapped: the left text is shown and the left icon
	 * hidden.
	 */
	public final void showLeftText(int resId) {
		leftTextView.setText(resId);
		leftContainer.setVisibility(View.VISIBLE);
		leftTextView.setVisibility(View.VISIBLE);
		leftIconView.setVisibility(View.GONE);
	}

	public final RelativeLayout getTitleContainer() {
		return titleContainer;
	}
	
	public final void showRightText(int resId) {
		rightTextView.setText(resId);
		rightContainer.setVisibility(View.VISIBLE);
		rightTextView.setVisibility(View.VISIBLE);
		rightIconView.setVisibility(View.GONE);
	}
	
	/**
	 * Same as showLeftIcon for the right slot; the right text is hidden.
	 */
	public final void showRightIcon(int iconId) {
		Drawable drawable = AppUtils.createPressedDrawable(getContext(), iconId);
		rightIconView.setImageDrawable(drawable);
		rightIconView.setVisibility(View.VISIBLE);
		rightContainer.setVisibility(View.VISIBLE);
		rightTextView.setVisibility(View.GONE);
	}
	
	/**
	 * Colours only the inner bar layout and leaves this FrameLayout's own background untouched.
	 */
	public final void setBarColor(int color) {
		barLayout.setBackgroundColor(color);
	}
	
	/**
	 * Redirected to the inner bar layout, so a background resource set through this call never
	 * lands on the FrameLayout itself.
	 */
	@Override
	public void setBackgroundResource(int resid) {
		barLayout.setBackgroundResource(resid);
	}
}
