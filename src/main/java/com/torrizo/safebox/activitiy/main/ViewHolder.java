/*
 * Caches a guide page's image and label views in its tag.
 */
package com.torrizo.safebox.activitiy.main;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
  public ImageView icon;

  public TextView label;

  ViewHolder(GuidePagerAdapter paramGuidePagerAdapter)
  {
  }
}
