/*
 * Hooks that ClearDataTask calls before the wipe starts and after it ends.
 */
package com.torrizo.safebox.activitiy.setting;

public interface TaskCallback {
    void onEnd();

    void onStart();
}
