/*
 * Receives dispatcher events on the main thread: a code, an optional Bundle and a payload.
 */
package com.torrizo.safebox.core;

import android.os.Bundle;

public interface EventListener {
    public abstract void onEvent(int eventCode, Bundle data, Object payload);
}
