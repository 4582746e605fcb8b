package com.lordafen.authenticator.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;
import androidx.preference.b_2;
import androidx.preference.e;

import app.ui.viewmodel.CallbackDispatcher;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;

import listeners.PreferenceClickDispatcher;

import otp.OtpResultCallback;

public class SettingsFragment extends b_2 {

  public static final int REQUEST_CODE_NONE = 0;
  public Intent launchIntent;
  public OnSettingsChangedListener listener;
  
  @Override
  public final void b0() {
    final e preferenceManager = this.f0;
    
    if (preferenceManager == null) {
      // The preference manager only exists after the superclass onCreate; calling earlier fails
      // here.
      throw new RuntimeException("This should be called after super." + "onCreate.");
    }
    
    // Inflate the preference XML into a screen bound to the preference manager
    final Context context = this.W();
    final PreferenceScreen preferenceScreen = this.f0.g;
    // This flag stays true only while inflating and is cleared once pending edits are applied.
    preferenceManager.e = true;
    final d1.e inflater = new d1.e(context, preferenceManager);
    final XmlResourceParser xml = context.getResources().getXml(R.xml.preferences);
    PreferenceScreen inflatedScreen;
    try {
      inflatedScreen = (PreferenceScreen) inflater.c(xml, preferenceScreen);
    } finally {
      // Closed even when inflation throws, so the parser is never left open.
      xml.close();
    }
    inflatedScreen.n(preferenceManager);
    final SharedPreferences.Editor editor = preferenceManager.d;
    // Pending edits are applied asynchronously, and only when an editor was opened.
    if (editor != null) {
      editor.apply();
    }
    
    preferenceManager.e = false;
    // Replace the current screen and schedule binding when it changed
    final e manager = this.f0;
    final PreferenceScreen currentScreen = manager.g;
    int changed = 0;
    // Compared by reference: getting the same screen back skips the swap and the rebinding.
    if (inflatedScreen != currentScreen) {
      if (currentScreen != null) {
        currentScreen.q();
      }
      manager.g = inflatedScreen;
      changed = 1;
    }
    
    if (changed != 0) {
      this.h0 = true;
      // Checks for a queued message first, so repeated changes post at most one message 1.
      if (this.i0 && !this.k0.hasMessages(1)) {
        this.k0.obtainMessage(1).sendToTarget();
      }
    }

    // Assumes the hosting application is an AuthenticatorApp; any other type throws
    // ClassCastException.
    AuthenticatorApp app = (AuthenticatorApp) m().getApplication();
    this.launchIntent = m().getIntent();

    // The enum ordinal indexes theme_titles, so the array order must follow the enum order, and a
    // theme without a title throws ArrayIndexOutOfBoundsException.
    int       theme = app.preferences.getCurrentTheme().ordinal();
    // Used without a null check, so pref_dark_mode must exist in the preference XML.
    Preference darkMode = a("pref_dark_mode");
    darkMode.z(String.format("%s: %s", w(R.string.selected), t().getStringArray(R.array.theme_titles)[theme]));
    darkMode.q = new PreferenceClickDispatcher(0, this, app);

    Preference viewModePreference = a("pref_view_mode");

    Preference passwordPreference = a("pref_password");

    Preference autoLockPreference = a("pref_auto_lock");

    // The preference must be a CheckBoxPreference or absent; a null result passes the cast and is
    // skipped.
    TwoStatePreference encryptionPreference = (CheckBoxPreference) a("pref_encryption");
    if (encryptionPreference != null) {
      encryptionPreference.C(true);
    }

    Preference nameAccountNameOption = a("pref_account_name");
    // Optional preferences get their handlers only when present in the XML.
    if (nameAccountNameOption != null) {
      nameAccountNameOption.y(new OtpResultCallback(3, this));
    }

    Preference fingerprint = a("pref_fingerprint");
    if(fingerprint !=null) {
      fingerprint.y(new CallbackDispatcher(6, this));
    }
  }
  
  public interface OnSettingsChangedListener {
  
  }
}
