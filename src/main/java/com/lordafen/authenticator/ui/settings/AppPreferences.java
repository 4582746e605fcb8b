package com.lordafen.authenticator.ui.settings;

import androidx.appcompat.app.AppCompatDelegate;

import utils.SharedPrefs;

/** The settings screen's own choices, kept in the app's shared preferences. */
public final class AppPreferences {
    public static final String THEME_KEY = "pref_dark_mode";

    /** The themes, in the order of R.array.theme_titles, each with its night mode. */
    public enum Theme {
        LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
        DARK(AppCompatDelegate.MODE_NIGHT_YES),
        SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        public final int nightMode;

        Theme(int nightMode) {
            this.nightMode = nightMode;
        }
    }

    /** Applies the stored theme, over the light mode the app's start forces. */
    public AppPreferences() {
        AppCompatDelegate.setDefaultNightMode(getCurrentTheme().nightMode);
    }

    /** The stored theme; light, the mode the app starts in, until one is chosen. */
    public Theme getCurrentTheme() {
        return Theme.valueOf(SharedPrefs.get(THEME_KEY, Theme.LIGHT.name()));
    }

    /** Stores the theme and switches the app's night mode to it. */
    public void setCurrentTheme(Theme theme) {
        SharedPrefs.put(THEME_KEY, theme.name());
        AppCompatDelegate.setDefaultNightMode(theme.nightMode);
    }
}
