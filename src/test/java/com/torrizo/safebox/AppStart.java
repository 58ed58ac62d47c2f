/*
 * Starts the local test server, then launches the app from its package's launch intent. It follows
 * up to five activity starts in a row, giving each one five seconds of main-looper time. The last
 * activity reached is then reported: the visible, non-empty texts of its window go to standard
 * output, and a drawing of its decor view goes to target/start-screen.png. Native graphics mode
 * lets the draw produce real pixels.
 */
package com.torrizo.safebox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start: runs the app in Robolectric as Android does (the Application, the launcher activity, its delays,
 * then each activity it starts in turn), with the stand-in server on this machine; prints the screen it ends on and saves it as target/start-screen.png.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        server.StubServer.startForTests();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The cap of five ends a chain of starts that never settles. If the package has no launch
        // intent the loop never runs, activity stays null, and the getWindow call below throws a
        // NullPointerException.
        for (int i = 0; next != null && i < 5; i++) {
            // asSubclass throws ClassCastException when the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // Advances the main looper's clock by five seconds, so delayed posts such as a splash
            // timer fire before the test looks for the next start.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // getNextStartedActivity consumes the intent, and a null result ends the loop on the
            // current activity.
            next = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        texts(root, screen);
        System.out.print(screen);
        // The bitmap takes the decor view's laid-out size; createBitmap throws if that width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // The path is relative to the working directory, so the target folder is created when
        // missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first. A view that is not shown is skipped together with its children,
     * and a TextView is printed only when its text is non-empty and some part of it lies inside
     * the window.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
