package com.torrizo.safebox.activitiy.web;

import android.view.View;

final class ErrorRetryClickListener
  implements View.OnClickListener
{
  final BaseWebFragment fragment;
  
  ErrorRetryClickListener(BaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view) {}
}
