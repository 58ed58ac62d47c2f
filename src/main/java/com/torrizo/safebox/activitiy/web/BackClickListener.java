package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  final BaseWebFragment fragment;
  
  BackClickListener(BaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view) {}
}
