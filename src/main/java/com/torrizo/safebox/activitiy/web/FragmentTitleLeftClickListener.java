package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class FragmentTitleLeftClickListener
  implements View.OnClickListener
{
  final BaseWebFragment fragment;
  
  FragmentTitleLeftClickListener(BaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view) {}
}
