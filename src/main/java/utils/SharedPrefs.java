package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, one preferences file read and written by key. Values are kept as
 * text; a missing key reads as the given default.
 */
public final class SharedPrefs {
    private static SharedPreferences preferences;

    private SharedPrefs() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("authenticator_prefs", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        return preferences.contains(key) ? (T) preferences.getString(key, null) : defaultValue;
    }

    public static void put(String key, Object value) {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    public static void delete(String key) {
        preferences.edit().remove(key).apply();
    }
}
