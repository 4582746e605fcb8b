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
  public final void C(boolean enabled) {
    // Ignores the argument and always passes true to the superclass.
    super.C(true);
  }

  @Override
  public final void y(Preference.d_2 p) {
    // Stores the listener in p directly and never calls the superclass.
    this.p = p;
  }

}
