package listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.settings.AppPreferences;
import com.lordafen.authenticator.ui.settings.SettingsFragment;

/**
 * Kind 0, the theme preference: a click offers the theme titles, and the one picked is stored,
 * applied, shown as the summary and reported to the settings listener.
 */
public final class PreferenceClickDispatcher implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;
    public final AuthenticatorApp app;
    public Preference preference;

    public PreferenceClickDispatcher(int kind, SettingsFragment fragment, AuthenticatorApp app) {
        this.kind = kind;
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.preference = preference;
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(preference.getTitle())
                .setSingleChoiceItems(R.array.theme_titles, app.preferences.getCurrentTheme().ordinal(), this)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        preference.setSummary(String.format("%s: %s", fragment.getString(R.string.selected),
                fragment.getResources().getStringArray(R.array.theme_titles)[which]));
        fragment.listener.onRefresh();
        // Last, as a new night mode may recreate the screen.
        app.preferences.setCurrentTheme(AppPreferences.Theme.values()[which]);
    }
}
