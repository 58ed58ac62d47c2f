/*
 * Builds the main screen as a ViewPager of tabs under a PagerSlidingTabStrip, with pages supplied
 * by MainPagerAdapter through the child fragment manager. The public tab fields are read from
 * outside, as MainActivity does with bankTab for activity results, and PageChangeListener reaches
 * the adapter through pagerAdapter. Back is passed on to BaseFragment.goBack only from the first
 * page.
 */
package com.torrizo.safebox.activitiy.main;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.fragment.tabs.TabFourMoreFragment;
import com.torrizo.safebox.fragment.tabs.TabOneBankCardFragment;
import com.torrizo.safebox.fragment.tabs.TabThreeeBankaFragment;
import com.torrizo.safebox.fragment.tabs.TabTwoBankServiceFragment;
import com.torrizo.safebox.widget.PagerSlidingTabStrip;

public class MainFragment extends BaseFragment {
	public TabTwoBankServiceFragment bankServiceTab;
	public TabThreeeBankaFragment bankTab;
	TabOneBankCardFragment bankCardTab;
	public TabFourMoreFragment moreTab;
	MainPagerAdapter pagerAdapter;
	private int initialPage = 0;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private View rootView2;
	String[] tabTitles;

	@Override
	public final void onEvent(int paramInt, Bundle paramBundle, Object paramObject) {
	}

	@Override
	public final void onPageHidden() {
		// Loads the tab titles. onCreateView calls this before building the adapter, so tabTitles
		// is already filled by then.
		this.tabTitles = getResources().getStringArray(R.array.main_fragment_tabs);
	}

	@Override
	public final void onPageShown() {
	}

	@Override
	public final void goBack() {
		// On any later page this does nothing, so back presses there have no effect.
		if (this.viewPager.getCurrentItem() <= 0) {
			super.goBack();
		}
	}

	@Override
	public void onClick(View paramView) {
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);

		// The layout is inflated without a parent, so layout parameters on its root are not
		// applied.
		this.rootView2 = paramLayoutInflater.inflate(R.layout.main_fragment,
				null);

		this.viewPager = ((ViewPager) rootView2.findViewById(R.id.pager));
		this.tabStrip = ((PagerSlidingTabStrip) rootView2
				.findViewById(R.id.tabstrip));
		onPageHidden();
		this.pagerAdapter = new MainPagerAdapter(this, getChildFragmentManager());
		this.viewPager.setAdapter(this.pagerAdapter);
		// Keeps up to four pages on each side of the current one, so the tabs are not destroyed
		// while swiping between them.
		this.viewPager.setOffscreenPageLimit(4);
		this.viewPager.setCurrentItem(this.initialPage);
		this.tabStrip.setViewPager(this.viewPager);

		PagerSlidingTabStrip localPagerSlidingTabStrip = this.tabStrip;
		int selectedColor = getResources().getColor(R.color.main_tab_text_pressed);
		int normalColor = getResources().getColor(R.color.main_tab_text_normal);
		// The first matching state wins, so selected or pressed tabs get selectedColor and other enabled
		// tabs get normalColor.
		int[][] states = { { android.R.attr.state_selected },
				{ android.R.attr.state_pressed }, { android.R.attr.state_enabled } };
		int[] colors = { selectedColor, selectedColor, normalColor };
		ColorStateList localColorStateList = new ColorStateList(states,
				colors);
		localPagerSlidingTabStrip.setTextColorStateList(localColorStateList);
		// The listener is registered on the strip, which was given the pager just above.
		this.tabStrip.setOnPageChangeListener(new PageChangeListener(this));

		return this.rootView2;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
