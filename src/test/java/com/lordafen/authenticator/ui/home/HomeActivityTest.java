/*
 * Checks the home screen under a stored login: the time-based code it shows and how that code
 * rolls over at a period boundary, the logout confirmation, the lock notification posted by
 * NotificationService, and what locking or pressing back does. Each test starts from the
 * SharedPrefs values written in logIn. Time moves through Robolectric's SystemClock and main
 * looper, so home's timers fire only when a test idles or advances the looper.
 */
package com.lordafen.authenticator.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.service.NotificationService;
import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import utils.SharedPrefs;

// The home code reads System.currentTimeMillis(); instrumented, it follows Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lordafen.authenticator.ui.home.ui", "utils"})
public class HomeActivityTest {
    private AuthenticatorApp app;

    @Before
    public void logIn() {
        app = (AuthenticatorApp) RuntimeEnvironment.getApplication();
        // The progress bar animates without end: animations end at once, so the looper can idle.
        ValueAnimator.setDurationScale(0);
        // RFC 6238's SHA-1 seed "12345678901234567890" in Base32, as OTP verification stores it.
        SharedPrefs.put("secrete_key", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
        // Seven digits means the shown code is the last seven digits of the RFC value, grouped 2,
        // 3 and 2.
        SharedPrefs.put("token_size", "7");
        SharedPrefs.put("domain", "acme");
        SharedPrefs.put("is_logged_in", "true");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsTheRfc6238CodeAndTheNextOneAtThePeriodBoundary() {
        // 45 000 ms is 45 s, so the counter is 45 / 30 = 1, the period from 30 to 59 s.
        SystemClock.setCurrentTimeMillis(45000);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final TextView code = home.findViewById(R.id.passwordTextView);
        // RFC 6238: 94287082 for 30-59 s (its vector at 59 s), 37359152 for 60-89 s; 7 digits.
        assertEquals("42 870 82", code.getText().toString());
        // Advancing to 59 999 ms keeps the counter at 59 999 / 30 000 = 1, so the code must not
        // change yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59999 - SystemClock.uptimeMillis()));
        assertEquals("42 870 82", code.getText().toString());
        // One more millisecond reaches 60 000 ms and counter 2; 37359152 keeps its last seven
        // digits, 7359152, shown as 73 591 52.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("73 591 52", code.getText().toString());
    }

    @Test
    public void logoutYesClearsTheLoginAndOpensPhoneEntry() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_logout);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is expected to store is_logged_in as "false" rather than remove it,
        // remove the secret and the domain, open phone entry and finish home.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("false", SharedPrefs.get("is_logged_in", null));
        assertNull(SharedPrefs.get("secrete_key", null));
        assertNull(SharedPrefs.get("domain", null));
        assertEquals(SendOtpActivity.class.getName(), started(shadowOf(home).getNextStartedActivity()));
        assertTrue(home.isFinishing());
    }

    @Test
    public void tappingTheUnlockedNotificationLocksAndRemovesIt() throws Exception {
        // POST_NOTIFICATIONS is granted first so that the service can post notification 1213 on
        // API levels that require the permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // create() followed by startCommand with flags 0 and start id 1 is what posts the
        // notification checked below.
        final ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        final NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(manager).getNotification(1213));
        // No holder of the notification's intent can change the broadcast it sends.
        assertTrue(shadowOf(manager).getNotification(1213).contentIntent.isImmutable());

        // Sending the content intent stands in for a tap; idle() delivers what it triggers, which
        // is expected to finish home and stop NotificationService.
        shadowOf(manager).getNotification(1213).contentIntent.send();
        idle();
        assertTrue(home.isFinishing());
        assertEquals(NotificationService.class.getName(), started(shadowOf(app).getNextStoppedService()));
        // Destroying the service is expected to cancel notification 1213.
        service.destroy();
        assertNull(shadowOf(manager).getNotification(1213));
    }

    @Test
    public void lockReopensTheSplashOnlyFromTheFront() {
        final ActivityController<HomeActivity> paused =
                Robolectric.buildActivity(HomeActivity.class).setup().pause();
        // A screen-off broadcast while home is only paused is expected to finish it without
        // starting the splash.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(paused.get().isFinishing());
        assertNull(shadowOf(paused.get()).getNextStartedActivity());

        final HomeActivity front = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Pressing back while home is in front is expected to finish it and start SplashActivity
        // with trigger_identifier set to "fromHomeLocked".
        front.onBackPressed();
        assertTrue(front.isFinishing());
        final Intent splash = shadowOf(front).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started(splash));
        assertEquals("fromHomeLocked", splash.getStringExtra("trigger_identifier"));
    }
}
