/*
 * Displays a time-based one-time password built from a stored secret and keeps it current through
 * a PasswordTicker that calls PasswordRefresher once per period. onCreate secures the window,
 * reads the secret and digit count, and sets up the views, a network-error dialog and a logout
 * dialog. It observes a NetworkMonitor, registers for lock events in app.listeners, builds an
 * otpauth URI for the TotpGenerator, shows the first code and starts the ticker. onResume restarts
 * the ticker and onDestroy stops it and unregisters. Back and lock events send the user out
 * through the app's lock flow.
 */
package com.lordafen.authenticator.ui.home.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;
import com.lordafen.authenticator.ui.devices.ui.DeviceListActivity;
import com.lordafen.authenticator.ui.notifications.NotificationListActivity;
import com.lordafen.authenticator.ui.settings.PreferencesActivity;
import com.lordafen.authenticator.ui.views.PeriodProgressBar;

import app.ui.viewmodel.CallbackDispatcher;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

import dialogs.CancelListener;
import dialogs.ContextMapper;
import dialogs.LogoutListener;

import network.NetworkMonitor;

import app.otp2.ActionClickListener;
import app.otp2.Dispatcher;

import totp.TotpCode;
import totp.TotpGenerator;

import utils.AppInfo;
import utils.SharedPrefs;
import utils.StoreLinks;

import java.util.Objects;

/*
 * Shows the current one-time password and refreshes it every period
 */
@SuppressLint("SetTextI18n")
public class HomeActivity extends AppCompatActivity implements AuthenticatorApp.LockListener {
    public static final int DEFAULT_CODE = 0;

    //ui
    public TextView phoneNumberTextView;
    public TextView passwordTextView;
    public PeriodProgressBar progressBar;
    public MaterialDialog networkErrorDialog;

    //data
    public PasswordTicker ticker;
    public TotpGenerator totpGenerator;


    public AlertDialog logoutDialog;
    /**
     * Set between onPause and onResume; onLock reads it to decide whether to open the splash
     * screen.
     */
    public boolean paused = false;

    /**
     * These defaults are overwritten in onCreate; secretKey becomes null when the secrete_key
     * preference is missing.
     */
    public String secretKey = "GOOGLE_AUTHENTICATOR_SECRETE";
    public String tokenSize = "7";
    /**
     * Used for the progress bar and the ticker's scheduling, while the URI below writes a fixed
     * 30, so both places must change together.
     */
    public int period = 30;

    public AuthenticatorApp app;

    /**
     * Called from onCreate and onResume, so a visibility change made in settings shows after the
     * user returns. A missing phone_number or domain preference prints as "null".
     */
    public final void updateAccountName() {
        if (app.storage.isAccountNameVisible()) {
            phoneNumberTextView.setVisibility(View.VISIBLE);
            phoneNumberTextView.setText(SharedPrefs.get("phone_number", null) + " ("
                    + SharedPrefs.get("domain", null) + ")");
        } else {
            phoneNumberTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and blanks this window in the recent-apps preview,
        // keeping the code off captured images.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        app = (AuthenticatorApp) getApplication();

        secretKey = (String) SharedPrefs.get("secrete_key", null);
        // The digit count is stored as a string and goes straight into the URI's digits parameter.
        tokenSize = (String) SharedPrefs.get("token_size", "7");

        setContentView(R.layout.activity_home);

        // ui
        passwordTextView = findViewById(R.id.passwordTextView);
        progressBar = findViewById(R.id.progressBar);
        final TextView dashBoardTokenTextView = findViewById(R.id.dashboardTokenTextView);
        final TextView versionTextView = findViewById(R.id.versionTextView);
        phoneNumberTextView = findViewById(R.id.phoneNumberTextView);

        final ImageView copyToClipboardButton = findViewById(R.id.copyPasswordImage);
        final Toolbar toolbar = findViewById(R.id.toolbar);

        // Built once here; this method does not show it.
        networkErrorDialog = new MaterialDialog.Builder(this)
                .setTitle(getString(R.string.network_error), TextAlignment.CENTER)
                .setMessage(getString(R.string.message_connect_network))
                .setCancelable(false)
                .setPositiveButton("OK",R.drawable.ic_dialog_retry, new Dispatcher(1))
                .setNegativeButton("Cancel",R.drawable.ic_dialog_close, new ContextMapper(0))
                .setAnimation("network_error.json").build();

        // A repeat count of 0 plays the dialog's animation only once.
        networkErrorDialog.getAnimationView().setRepeatCount(0);

        updateAccountName();

        versionTextView.setText("V" + AppInfo.getAppVersionName());

        dashBoardTokenTextView.setText(SharedPrefs.get("domain", null)+" "+getText(R.string.text_dashboard_token));

        copyToClipboardButton.setOnClickListener(new ActionClickListener(1, this));

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.show();
        toolbar.setLogo(R.mipmap.ic_launcher);

        // The period must be set before the ticker starts, because PasswordRefresher reads
        // progressBar.period to size its animation.
        progressBar.setPeriod(period);

        // initialize loadingDialog layout
        String message = getString(R.string.dialog_logout);
        final View dialogView = getLayoutInflater().inflate(R.layout.loading_dialog, null);
        final TextView messageLabel = dialogView.findViewById(R.id.messageLabel);
        messageLabel.setText(message);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(dialogView);

        logoutDialog = builder.create();
        new NetworkMonitor(getApplicationContext()).observe(this, new CallbackDispatcher(3, this));
        // Removed again in onDestroy; without that, the app's listener list would keep a reference
        // to the destroyed activity.
        app.listeners.add(this);

        final Uri.Builder builder2 = new Uri.Builder()
                .scheme("otpauth")
                .path("exampleissuer")
                .authority("totp")
                .appendQueryParameter("secret", secretKey)
                .appendQueryParameter("issuer", "Example Issuer")
                .appendQueryParameter("algorithm", "sha1")
                .appendQueryParameter("digits", tokenSize)
                .appendQueryParameter("period", Integer.toString(30));

        // If the constructor throws, totpGenerator stays null and the layout's text remains;
        // PasswordRefresher checks for null before generating.
        try {
            totpGenerator = new TotpGenerator(builder2.build());
            final TotpCode totpCode = totpGenerator.generate().atTime(System.currentTimeMillis());
            final String token;
            if (totpCode == null) {
                token = null;
            } else {
                token = (String) totpCode.value;
            }
            passwordTextView.setText(formatOtp(token));
        } catch (TotpGenerator.TotpException e) {
            e.printStackTrace();
        }

        // start() refreshes once right away and then schedules the next refresh for the next
        // period boundary.
        ticker = new PasswordTicker(new PasswordRefresher(this));
        ticker.start();
    }

    /**
     * Removing the handler's pending callbacks stops the next tick, and clearing running and
     * listener leaves the ticker inert before the activity goes away.
     */
    @Override
    public final void onDestroy() {
        final PasswordTicker passwordTicker = ticker;
        passwordTicker.handler.removeCallbacksAndMessages(null);
        passwordTicker.running = false;
        passwordTicker.listener = null;
        app.listeners.remove(this);
        super.onDestroy();
    }

    /**
     * Groups the code as 2, 3 and the rest, e.g. "1234567" becomes "12 345 67"; any code shorter
     * than 5 characters makes substring throw.
     */
    public static String formatOtp(String otp) {
        return otp.substring(0, 2) + " " + otp.substring(2, 5) + " " + otp.substring(5);
    }

    /**
     * Finishes first, and starts SplashActivity with the fromHomeLocked marker only while in the
     * foreground, so a lock raised during a pause does not launch a screen from the background.
     */
    @Override
    public final void onLock() {
        finish();
        if (!paused) {
            final Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("trigger_identifier", "fromHomeLocked");
            startActivity(intent);
        }
    }

    /**
     * Back does not simply close the screen; it asks the app to lock.
     */
    @Override
    public final void onBackPressed() {
        app.lockApp();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Intent intent;
        // Every branch, and any unmatched id, falls through to return true, so the menu event is
        // always marked as handled.
        switch (item.getItemId()) {

            case R.id.menu_devices:
                intent = new Intent(this, DeviceListActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_notifications:
                intent = new Intent(this, NotificationListActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_settings:
                intent = new Intent(this, PreferencesActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_share:
                StoreLinks.shareIntent(this);
                break;

            case R.id.menu_website:
                StoreLinks.openWebsite(this);
                break;

            case R.id.menu_play_store:
                StoreLinks.openPlayStoreLink(this);
                break;

            case R.id.menu_logout: {
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("Logout");
                builder2.setMessage("Do you want to logout?");
                builder2.setPositiveButton("Yes", new LogoutListener(this));
                builder2.setNegativeButton("No", new CancelListener());

                final AlertDialog alert = builder2.create();
                alert.show();

                // getButton returns null until the dialog is shown, so the colours can only be set
                // after show().
                final Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(getResources().getColor(R.color.colorBlack));
                final Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.red));
            }
            break;
        }

        return true;
    }

    @Override
    public final void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        // start() returns early while running is true, so calling it here after onCreate does not
        // post a second tick chain.
        ticker.start();
        updateAccountName();
    }
}
