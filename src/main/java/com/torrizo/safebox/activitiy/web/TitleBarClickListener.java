package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class TitleBarClickListener
  implements View.OnClickListener
{
  final BaseWebFragment fragment;
  
  TitleBarClickListener(BaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view) {}
}
