/*
 * Tests the routing done by SplashActivity and the app-wide setup made at startup, against a
 * StandInServer whose settings each test may change. Each test launches the splash with an
 * optional trigger extra and advances the looper past its delay. It then waits on started intents,
 * dialogs or toasts while server answers arrive on other threads. started consumes the activity's
 * started-intent queue, so each call sees only intents not yet taken. SharedPrefs values set
 * before launch choose the route: logged in or out, a stored pin code, a stored phone number.
 */
package com.lordafen.authenticator.ui.auth.ui.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.service.NotificationService;
import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.crash.CustomErrorActivity;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;

import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import remoteconfig.RemoteConfig;
import server.StandInServer;
import utils.AppInfo;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final AuthenticatorApp app = (AuthenticatorApp) RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the stand-in service with its settings file, changed by name/value pairs. */
    private void startServer(String... changes) throws Exception {
        Properties settings = StandInServer.settings("stubs/server/service.properties");
        // Arguments are read as name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < changes.length; i += 2) {
            settings.setProperty(changes[i], changes[i + 1]);
        }
        StandInServer started = new StandInServer(settings);
        started.start();
        // The field is set only after start succeeds, so stopServer never stops a server that
        // failed to start.
        server = started;
    }

    /** Launches the splash screen and lets its 3 s delay pass. */
    private SplashActivity launch(String trigger) {
        return start(trigger).get();
    }

    private ActivityController<SplashActivity> start(String trigger) {
        // A null trigger gives a normal launch; the pin tests pass fromHomeLocked to reach the
        // unlock screen.
        Intent intent = new Intent(app, SplashActivity.class).putExtra("trigger_identifier", trigger);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Three seconds of looper time lets the splash delay run out without waiting in real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Runs the main looper until the condition holds, while the service answers on other threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is ten seconds of wall time; sleeping before each idle lets server
            // threads post their answers.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Takes the activities the splash started until one matches; null when none does. */
    private static Intent started(Activity activity, String classOrUri) {
        // Intents are removed from the queue as they are checked, so non-matching ones are lost to
        // later calls.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // An intent with a component matches by class name and one without matches by its data
            // URI, which is how the store link is found; a missing URI becomes the text null.
            if (next.getComponent() != null ? next.getComponent().getClassName().equals(classOrUri)
                    : String.valueOf(next.getData()).equals(classOrUri)) {
                return next;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void appStartSetsCrashScreenChannelsAndLocking() {
        CaocConfig config = CustomActivityOnCrash.getConfig();
        assertEquals(CustomErrorActivity.class, config.getErrorActivityClass());
        assertEquals(SplashActivity.class, config.getRestartActivityClass());
        assertEquals(2000, config.getMinTimeBetweenCrashesMs());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("lordafen_authenticator_lock_status_channel"));
        assertNotNull(notifications.getNotificationChannel("notification_channel"));
        int[] locks = {0};
        // Counts each call made on the app's lock listeners.
        app.listeners.add((AuthenticatorApp.LockListener) () -> locks[0]++);
        app.sendBroadcast(new Intent("lordafen_authenticator_lock_database"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        // The custom lock broadcast and screen-off each call the listener once, giving two.
        assertEquals(2, locks[0]);
        // After these broadcasts NotificationService has been stopped.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void loggedOutGoesToPhoneEntryAfterTheVersionCheckAndConfigFetch() throws Exception {
        // The override makes the fetched config value recognizable below.
        startServer("config.silly_key", "fetched-key-0001");
        SharedPrefs.put("phone_number", "9876543210");
        SplashActivity splash = launch(null);
        assertEquals("V1.0.0", ((TextView) splash.findViewById(R.id.versionTextView)).getText().toString());
        await(() -> started(splash, SendOtpActivity.class.getName()) != null);
        assertEquals("fetched-key-0001", RemoteConfig.getInstance().getString(AppInfo.SILLY_KEY));
        // A stalled fetch gives up after a minute, so it cannot hold the splash for an hour.
        assertEquals(60L, RemoteConfig.getInstance().settings.fetchTimeout);
        // Routing a logged-out user to phone entry clears the stored phone number.
        assertNull(SharedPrefs.get("phone_number", null));
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void storedCodeUnlocksToHomeAndAWrongCodeIsRefused() {
        SharedPrefs.put("is_logged_in", "true");
        SharedPrefs.put("the_me_code", "1234");
        ActivityController<SplashActivity> controller = start("fromHomeLocked");
        SplashActivity splash = controller.get();
        assertEquals("Unlock with your pin code or fingerprint", ((TextView) splash.findViewById(R.id.pinTitleTextView)).getText().toString());
        EditText pin = splash.findViewById(R.id.pinEditText);
        // Setting four digits triggers the check with no button press; a wrong code toasts and
        // clears the field.
        pin.setText("9999");
        assertEquals(app.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getText().toString());
        assertNull(started(splash, HomeActivity.class.getName()));

        // A configuration change recreates the splash, which routes again and asks once more.
        splash = controller.recreate().get();
        // The recreated splash runs its own three-second delay before routing again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Unlock with your pin code or fingerprint", ((TextView) splash.findViewById(R.id.pinTitleTextView)).getText().toString());
        pin = splash.findViewById(R.id.pinEditText);
        pin.setText("1234");
        assertNotNull(started(splash, HomeActivity.class.getName()));
    }

    @Test
    public void firstCodeIsStoredAndThenAskedForAndALockReadErrorOnlyToasts() {
        SharedPrefs.put("is_logged_in", "true");
        SplashActivity splash = launch("fromHomeLocked");
        assertEquals("Create Code", ((TextView) splash.findViewById(R.id.pinTitleTextView)).getText().toString());
        ((EditText) splash.findViewById(R.id.pinEditText)).setText("4321");
        shadowOf(getMainLooper()).idle();
        // Entering the first code stores it, after which the unlock prompt is shown.
        assertEquals("4321", SharedPrefs.get("the_me_code", null));
        assertEquals("Unlock with your pin code or fingerprint", ((TextView) splash.findViewById(R.id.pinTitleTextView)).getText().toString());

        // A boolean under the pin key makes a string read of it fail, which the splash answers
        // with a toast and no pin screen.
        app.getSharedPreferences("authenticator_prefs", Context.MODE_PRIVATE).edit().putBoolean("the_me_code", true).commit();
        splash = launch("fromHomeLocked");
        assertEquals("Can not get pin code info", ShadowToast.getTextOfLatestToast());
        assertNull(splash.findViewById(R.id.pinTitleTextView));
    }

    @Test
    public void unknownDeviceIsLoggedOutToPhoneEntry() throws Exception {
        // With default settings the server does not know this device, so the check logs it out.
        startServer();
        SharedPrefs.put("is_logged_in", "true");
        SplashActivity splash = launch(null);
        await(() -> started(splash, SendOtpActivity.class.getName()) != null);
        assertEquals("false", SharedPrefs.get("is_logged_in", null));
        assertEquals(app.getString(R.string.please_login_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldVersionDialogOpensTheStoreOrChecksAgain() throws Exception {
        // A minimum of 9.0 is above the app's 1.0.0, so the check asks for an update.
        startServer("min_version", "9.0");
        SplashActivity splash = launch(null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.version_error), text(dialog, R.id.textView_title));
        dialog.findViewById(R.id.button_positive).performClick();
        // The positive button opens the store link and leaves the dialog showing.
        assertNotNull(started(splash, "market://details?id=com.lordafen.authenticator"));
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and checks again, which brings a new dialog with
        // the same title.
        dialog.findViewById(R.id.button_negative).performClick();
        assertFalse(dialog.isShowing());
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals(app.getString(R.string.version_error), text(ShadowDialog.getLatestDialog(), R.id.textView_title));
    }

    @Test
    public void failedCallOffersRetryAndOfflineLoggedOutShowsTheNetworkDialog() throws Exception {
        // No service runs, so the version check fails.
        launch(null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.something_wrong), text(failure, R.id.textView_title));
        // Retry closes this dialog, and a new one follows.
        failure.findViewById(R.id.button_positive).performClick();
        assertFalse(failure.isShowing());
        await(() -> ShadowDialog.getLatestDialog() != failure);

        // A null active network makes the device look offline for the next step.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SharedPrefs.put("phone_number", "9876543210");
        // With no network and a logged-out user, the negative button on the newest dialog shows
        // the network error and clears the stored number.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_negative).performClick();
        assertEquals(app.getString(R.string.network_error), text(ShadowDialog.getLatestDialog(), R.id.textView_title));
        assertNull(SharedPrefs.get("phone_number", null));
    }
}
