/*
 * A switch preference that can be inflated from XML and whose setChecked always turns the switch
 * on.
 */
package com.lordafen.authenticator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

public class SwitchPreference extends SwitchPreferenceCompat {

  public SwitchPreference(Context c, AttributeSet attrs) {
    super(c, attrs);
  }

  @Override
  public final void setChecked(boolean enabled) {
    // The argument is ignored, so even a call with false leaves the switch on.
    super.setChecked(true);
  }

  @Override
  public final void setOnPreferenceChangeListener(Preference.OnPreferenceChangeListener p) {
    // Stores the listener as the superclass does.
    super.setOnPreferenceChangeListener(p);
  }

}
