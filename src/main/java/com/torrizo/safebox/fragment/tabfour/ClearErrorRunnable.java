/*
 * PwdLengthWatcher posts this runnable to empty the backup password tip text after its delay, and
 * the tip view stays visible.
 */
package com.torrizo.safebox.fragment.tabfour;

final class ClearErrorRunnable implements Runnable {

    final PwdLengthWatcher watcher;

    ClearErrorRunnable(PwdLengthWatcher watcher){
        super();
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        watcher.fragment.tipView.setText("");
    }
}
