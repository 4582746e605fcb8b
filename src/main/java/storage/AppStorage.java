package storage;

import android.content.Context;

import utils.SharedPrefs;

/**
 * The app's display settings, kept in the shared preferences.
 */
public class AppStorage {
    public static final String ACCOUNT_NAME_VISIBLE = "pref_account_name";
    public final Context context;

    public AppStorage(Context context) {
        this.context = context;
    }

    /** Whether home shows the account name; shown unless turned off. */
    public boolean isAccountNameVisible() {
        return SharedPrefs.get(ACCOUNT_NAME_VISIBLE, "true").equals("true");
    }

    /** Set by the settings screen's account-name option. */
    public void setAccountNameVisible(boolean visible) {
        SharedPrefs.put(ACCOUNT_NAME_VISIBLE, visible);
    }
}
