/*
 * Builds the settings screen from the preferences XML and then sets up single entries on it. These
 * are the dark-mode summary and click handler, a forced-on encryption box, and change listeners
 * for the account name and fingerprint entries. launchIntent keeps the hosting activity's intent.
 * The listener field is assigned by PreferencesActivity before the fragment is added.
 */
package com.lordafen.authenticator.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.ui.viewmodel.CallbackDispatcher;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;

import listeners.PreferenceClickDispatcher;

import callbacks.OtpResultCallback;

public class SettingsFragment extends PreferenceFragmentCompat {

  public static final int REQUEST_CODE_NONE = 0;
  public Intent launchIntent;
  public OnSettingsChangedListener listener;
  
  @Override
  public final void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
    final PreferenceManager preferenceManager = getPreferenceManager();
    
    // onCreatePreferences is called from super.onCreate after the manager exists, so null here
    // means it ran too early.
    if (preferenceManager == null) {
      throw new RuntimeException("This should be called after super." + "onCreate.");
    }
    
    // Inflate the preference XML into a screen bound to the preference manager
    final Context context = this.requireContext();
    final PreferenceScreen preferenceScreen = preferenceManager.getPreferenceScreen();
    PreferenceScreen inflatedScreen;
    inflatedScreen = preferenceManager.inflateFromResource(context, R.xml.preferences, preferenceScreen);
    // Replace the current screen and schedule binding when it changed
    setPreferenceScreen(inflatedScreen);

    // This cast requires the application class to be AuthenticatorApp, and getActivity() is
    // non-null while preferences are being created.
    AuthenticatorApp app = (AuthenticatorApp) getActivity().getApplication();
    this.launchIntent = getActivity().getIntent();

    // The enum ordinal indexes theme_titles, so that array must list titles in enum order; ordinal
    // 1, for example, picks the second title for the summary "<selected>: <title>".
    int       theme = app.preferences.getCurrentTheme().ordinal();
    Preference darkMode = findPreference("pref_dark_mode");
    // darkMode is used without a null check, unlike the later lookups, so the XML must define
    // pref_dark_mode.
    darkMode.setSummary(String.format("%s: %s", getString(R.string.selected), getResources().getStringArray(R.array.theme_titles)[theme]));
    darkMode.setOnPreferenceClickListener(new PreferenceClickDispatcher(0, this, app));

    Preference viewModePreference = findPreference("pref_view_mode");

    Preference passwordPreference = findPreference("pref_password");

    Preference autoLockPreference = findPreference("pref_auto_lock");

    // The cast requires pref_encryption to be a CheckBoxPreference in the XML, and a missing entry
    // gives null, which passes the cast.
    TwoStatePreference encryptionPreference = (CheckBoxPreference) findPreference("pref_encryption");
    if (encryptionPreference != null) {
      // The box is set to checked each time the screen is built, whatever value was stored before.
      encryptionPreference.setChecked(true);
    }

    Preference nameAccountNameOption = findPreference("pref_account_name");
    if (nameAccountNameOption != null) {
      nameAccountNameOption.setOnPreferenceChangeListener(new OtpResultCallback(3, this));
    }

    Preference fingerprint = findPreference("pref_fingerprint");
    if(fingerprint !=null) {
      fingerprint.setOnPreferenceChangeListener(new CallbackDispatcher(6, this));
    }
  }
  
  /**
   * Single refresh callback; PreferencesActivity assigns a CallbackDispatcher to the listener
   * field, so that class implements this interface.
   */
  public interface OnSettingsChangedListener {
    void onRefresh();
  
  }
}
