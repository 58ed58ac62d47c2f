/*
 * Reacts to a tab change in MainFragment's pager by notifying the tab at the new position and
 * broadcasting event 8 through the session dispatcher.
 */
package com.torrizo.safebox.activitiy.main;

import android.support.v4.view.ViewPager;

import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.core.UserSession;

final class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MainFragment fragment;

  PageChangeListener(MainFragment paramMainFragment)
  {
    this.fragment = paramMainFragment;
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    // The tab for the position gets onPageHidden and then onPageShown. Event 8 is sent even when
    // no tab is returned.
    BaseFragment tab = this.fragment.pagerAdapter.createFragment(position);
    if (null != tab)
    {
      tab.onPageHidden();
      tab.onPageShown();
    }
    UserSession.getInstance().getDispatcher().dispatchEvent(8, null, null);
  }
}
