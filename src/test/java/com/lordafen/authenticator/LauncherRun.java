/*
 * Walks the app from SplashActivity through at most four screens. Each screen gets four seconds of
 * looper time, then its visible texts are printed and it is drawn into a 480 by 800 PNG. The next
 * started activity from the app's own package is then built from its intent, and the walk
 * continues. It ends early when a screen starts nothing or only an implicit intent, and the
 * StandInServer is stopped in the finally block even if a screen fails.
 */
package com.lordafen.authenticator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * Not a test: the README's run of the app. It starts the stand-in service and the launcher
 * activity, follows the screens the app opens, prints each one's texts and saves a screenshot of
 * it under target/screenshots. Run: mvn -q test -Dtest=LauncherRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    @Test
    public void run() throws Exception {
        Properties settings = StandInServer.settings("stubs/server/service.properties");
        StandInServer server = new StandInServer(settings);
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int screen = 0; screen < 4 && activity != null; screen++) {
                settle(Duration.ofSeconds(4));
                show(activity);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // The permission library's own screen is passed over: the app's next screen follows it.
                while (next != null && next.getComponent() != null
                        && !next.getComponent().getClassName().startsWith("com.lordafen.")) {
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // A null intent means the screen started nothing more; an intent without a
                // component names no class to build. Either one ends the walk.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Passing the started intent keeps its extras, so the new screen sees what the
                // previous one sent.
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper through the delay, letting the service's answers arrive. */
    private static void settle(Duration delay) throws InterruptedException {
        // Each step advances the looper clock by 100 ms and sleeps 20 ms of real time so
        // background answers can be posted; a 4 s delay gives 40 steps, about 0.8 s of wall time.
        for (long waited = 0; waited < delay.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A final idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== Activity shown: " + activity.getClass().getName());
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by simple class name, so a screen shown twice overwrites its earlier
        // shot.
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void printTexts(View view) {
        // Any view that is not VISIBLE, INVISIBLE as well as GONE, is skipped together with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels and contents are printed too;
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
