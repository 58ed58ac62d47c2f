package com.torrizo.safebox.activitiy.splash;

import android.content.Intent;
import android.os.SystemClock;

import com.torrizo.safebox.activitiy.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The first open stays 4 s on the splash, later opens 2 s; then the main screen is started. */
    @Test
    public void splashDelayLeadsToMainScreen() {
        for (long delay : new long[]{4000, 2000}) {
            long start = SystemClock.uptimeMillis();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // the splash's fade runs during setup and moves the clock: count the delay from the start
            if (delay == 4000) {
                ShadowLooper.idleMainLooper(start + 3900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
                assertNull(shadowOf(splash).getNextStartedActivity());
            }
            ShadowLooper.idleMainLooper(Math.max(0, start + delay - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }
}
