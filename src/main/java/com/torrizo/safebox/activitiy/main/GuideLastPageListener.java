/*
 * Ends the first-run guide when the pager reaches its last page.
 */
package com.torrizo.safebox.activitiy.main;

import android.view.View;

import com.torrizo.safebox.data.PrefsUtil;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.viewflow.ViewFlowListener;

final class GuideLastPageListener
  implements ViewFlowListener
{
  final MainActivity activity;
  final GuidePagerAdapter adapter;

  GuideLastPageListener(MainActivity paramMainActivity, GuidePagerAdapter paramGuidePagerAdapter)
  {
    this.activity = paramMainActivity;
    this.adapter = paramGuidePagerAdapter;
  }

  @Override
  public final void onSwitched(int position)
  {
    // leaving the last guide page hides the guide and remembers it for this version
    if (position == -1 + this.adapter.getCount())
    {
      // With five pages the check fires at position 4, the blank page that GuidePagerAdapter
      // hides. The saved "version_<code>" flag is what MainActivity.onCreate reads to skip the
      // guide, and the update check that onCreate deferred runs here.
      this.activity.checkUpdate();
      this.activity.guideView.setVisibility(View.GONE);
      PrefsUtil.putBoolean(this.activity.getApplicationContext(), "common", "version_" + AppUtils.getVersionCode(this.activity.getApplicationContext()), true);
    }
  }
}
