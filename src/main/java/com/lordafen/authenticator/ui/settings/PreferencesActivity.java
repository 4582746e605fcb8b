/*
 * Fills the activity with a SettingsFragment. The fragment gets the launching intent's extras as
 * its arguments and a CallbackDispatcher as its listener, and both are set before the fragment is
 * added.
 */
package com.lordafen.authenticator.ui.settings;

import android.app.ActionBar;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.ui.viewmodel.CallbackDispatcher;

import androidx.appcompat.app.AppCompatActivity;

public class PreferencesActivity extends AppCompatActivity {

    public SettingsFragment settingsFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActionBar returns the framework action bar, which can be null under an AppCompat
        // theme, hence the check.
        ActionBar actionbar = getActionBar();
        if (actionbar != null) actionbar.setHomeButtonEnabled(true);

        settingsFragment = new SettingsFragment();

        // Arguments are set here because a fragment's arguments can no longer be changed once its
        // state is saved after being added.
        settingsFragment
                .setArguments(getIntent().getExtras());

        settingsFragment.listener = new CallbackDispatcher(5, settingsFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // android.R.id.content is the activity's root content view, so no layout file is needed,
        // and replace removes any fragment already there.
        transaction.replace(android.R.id.content, settingsFragment);
        // commit is asynchronous, so the fragment attaches on a later main-thread pass rather than
        // before onCreate returns.
        transaction.commit();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results need no handling here.
    }
}
