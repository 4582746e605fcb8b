/*
 * Opens the settings screen and clicks its preference rows as a user would, then checks the effect
 * elsewhere. The checks cover whether home shows the account name, which theme AppCompat applies
 * now and after the application is created again, and the fingerprint flag on the app's security
 * manager. logIn stores a login with a phone number and a domain before each test. Every helper
 * idles the main looper after acting, so fragment commits and click handlers have run before
 * anything is read.
 */
package com.lordafen.authenticator.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AuthenticatorApp app;

    @Before
    public void logIn() {
        app = (AuthenticatorApp) RuntimeEnvironment.getApplication();
        // Home's progress bar animates without end: animations end at once, so the looper can idle.
        ValueAnimator.setDurationScale(0);
        SharedPrefs.put("secrete_key", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
        SharedPrefs.put("phone_number", "9876543210");
        SharedPrefs.put("domain", "acme");
        SharedPrefs.put("is_logged_in", "true");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PreferencesActivity open(Intent intent) {
        // setup() followed by idle() lets the settings fragment attach and build its list before a
        // test looks up preferences.
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** Clicks the row the settings list shows for the preference. */
    private static void click(PreferencesActivity settings, String key) {
        RecyclerView list = settings.settingsFragment.getListView();
        Preference preference = settings.settingsFragment.findPreference(key);
        // The list's adapter implements PreferencePositionCallback, which maps a preference to its
        // row; the row must be scrolled to and laid out before findViewHolderForAdapterPosition
        // can return it.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(preference);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static CharSequence summary(PreferencesActivity settings, String key) {
        return settings.settingsFragment.findPreference(key).getSummary();
    }

    @Test
    public void accountNameOptionChangesWhatHomeShows() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView name = home.get().findViewById(R.id.phoneNumberTextView);
        assertEquals(View.VISIBLE, name.getVisibility());
        // Home is expected to show the stored phone number followed by the domain in parentheses.
        assertEquals("9876543210 (acme)", name.getText().toString());

        shadowOf(home.get()).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Home is stopped before settings opens and brought back through restart, start and resume
        // afterwards, the order in which the platform uncovers a screen; only after that is the
        // name expected to be hidden.
        home.pause().stop();
        click(open(intent), "pref_account_name");
        home.restart().start().resume();
        assertEquals(View.GONE, name.getVisibility());
    }

    @Test
    public void themeChoiceIsAppliedShownAndFlagsRefresh() {
        Intent intent = new Intent(app, PreferencesActivity.class);
        PreferencesActivity settings = open(intent);
        // With no stored choice, the summary is expected to read Light.
        assertEquals("Selected: Light", summary(settings, "pref_dark_mode"));

        click(settings, "pref_dark_mode");
        ListView themes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("System default", themes.getAdapter().getItem(2));
        // performItemClick at position 1 picks the second entry, which is expected to be Dark,
        // while entry 2 is System default.
        themes.performItemClick(null, 1, 1);
        idle();
        assertEquals("Selected: Dark", summary(settings, "pref_dark_mode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The check reads the Intent the test built, expecting the screen to have set needsRefresh
        // on it.
        assertTrue(intent.getBooleanExtra("needsRefresh", false));
        // A new screen reads the stored choice.
        assertEquals("Selected: Dark", summary(open(new Intent(app, PreferencesActivity.class)), "pref_dark_mode"));
        // The app, started again, applies the stored theme.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void fingerprintOptionTogglesTheUnlockFlagAndEncryptionStaysOn() {
        // Encryption is stored as off before the screen opens, yet the checkbox is expected to
        // show as checked.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_encryption", false).commit();
        PreferencesActivity settings = open(new Intent(app, PreferencesActivity.class));
        assertTrue(((CheckBoxPreference) settings.settingsFragment.findPreference("pref_encryption")).isChecked());

        // Each click on the fingerprint row is expected to flip the security manager's flag, from
        // off to on and back.
        assertFalse(app.securityManager.isFingerprintActive());
        click(settings, "pref_fingerprint");
        assertTrue(app.securityManager.isFingerprintActive());
        click(settings, "pref_fingerprint");
        assertFalse(app.securityManager.isFingerprintActive());
    }
}
