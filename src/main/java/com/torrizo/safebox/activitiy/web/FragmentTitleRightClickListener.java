package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class FragmentTitleRightClickListener
  implements View.OnClickListener
{
  final BaseWebFragment fragment;
  
  FragmentTitleRightClickListener(BaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view) {}
}
