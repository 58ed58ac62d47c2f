/*
 * Clears the bill-day error tip. BillDateSaveClickListener posts it 800 ms after showing an
 * out-of-range message.
 */
package com.torrizo.safebox.fragment.addcard;

final class BillDateClearRunnable
  implements Runnable
{
  final BillDateSaveClickListener listener;
  
  BillDateClearRunnable(BillDateSaveClickListener paramBillDateSaveClickListener)
  {
    this.listener = paramBillDateSaveClickListener;
  }
  
  @Override
  public final void run()
  {
    listener.fragment.tipView.setText("");
  }
}
