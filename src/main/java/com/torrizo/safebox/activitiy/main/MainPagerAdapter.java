/*
 * Supplies the main screen's four tab pages to a view pager and gives each tab's title and icon.
 * getItem hands off to createFragment, which reuses a tab fragment cached in a field of the owning
 * MainFragment or creates and stores a new one. destroyItem clears that same field once the
 * superclass has removed the page, so the next request for that position builds a fresh fragment.
 * Titles come from the owner's tabTitles array and icons from a typed-array resource, both indexed
 * by page position.
 */
package com.torrizo.safebox.activitiy.main;

import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.fragment.tabs.TabFourMoreFragment;
import com.torrizo.safebox.fragment.tabs.TabOneBankCardFragment;
import com.torrizo.safebox.fragment.tabs.TabThreeeBankaFragment;
import com.torrizo.safebox.fragment.tabs.TabTwoBankServiceFragment;
import com.torrizo.safebox.widget.IconTabProvider;

final class MainPagerAdapter extends FragmentStatePagerAdapter implements IconTabProvider {
    /**
     * The owner whose four tab fields serve as the shared fragment cache; this adapter both fills
     * and clears them.
     */
    final MainFragment mainFragment;

    public MainPagerAdapter(MainFragment frag, FragmentManager fm) {
        super(fm);
        mainFragment = frag;
    }

    // Tab fragments are created lazily and cached on the owning fragment.
    public final BaseFragment createFragment(int position) {
        // Positions 0 to 3 each map to one cached field; any other position returns null, and with
        // getCount fixed at 4 the pager asks only for 0 to 3.
        BaseFragment tab;
        switch (position) {
            case 0:
                if (mainFragment.bankCardTab == null) {
                    mainFragment.bankCardTab = new TabOneBankCardFragment();
                }
                tab = mainFragment.bankCardTab;
                break;
            case 1:
                if (mainFragment.bankServiceTab == null) {
                    mainFragment.bankServiceTab = new TabTwoBankServiceFragment();
                }
                tab = mainFragment.bankServiceTab;
                break;
            case 2:
                if (mainFragment.bankTab == null) {
                    mainFragment.bankTab = new TabThreeeBankaFragment();
                }
                tab = mainFragment.bankTab;
                break;
            case 3:
                if (mainFragment.moreTab == null) {
                    mainFragment.moreTab = new TabFourMoreFragment();
                }
                tab = mainFragment.moreTab;
                break;
            default:
                tab = null;
                break;
        }
        return tab;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass runs first so it can save and remove the page's fragment; clearing the
        // cache afterwards keeps createFragment from handing back a fragment the pager has already
        // destroyed.
        super.destroyItem(container, position, object);
        switch (position) {
            case 0:
                mainFragment.bankCardTab = null;
                break;
            case 1:
                mainFragment.bankServiceTab = null;
                break;
            case 2:
                mainFragment.bankTab = null;
                break;
            case 3:
                mainFragment.moreTab = null;
                break;
            default:
                break;
        }
    }

    @Override
    public final int getCount() {
        // Must match the four cases in createFragment and destroyItem, and the length of tabTitles
        // and of the icon array.
        return 4;
    }

    @Override
    public final Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // There is no bounds check, so position must be below the length of tabTitles.
        return mainFragment.tabTitles[position];
    }

    @Override
    public final int getPageIconResId(int position) {
        // The typed array is loaded on each call; an entry with no resource at this position falls
        // back to R.color.transparent.
        TypedArray array = mainFragment.getResources().obtainTypedArray(R.array.icon_res_tabs);
        int resId = array.getResourceId(position, R.color.transparent);
        // The id is read before recycle, because the array must not be used once it is released.
        array.recycle();
        return resId;
    }
}
