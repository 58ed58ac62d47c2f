package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class FragmentTitleTextClickListener
  implements View.OnClickListener
{
  final BaseWebFragment fragment;
  
  FragmentTitleTextClickListener(BaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view) {}
}
