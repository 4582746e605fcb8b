/*
 * Splash screen that decides where the app starts. onCreate shows a loading fragment and asks for
 * the phone-state permission, then after three seconds runs checkNetworkAndRoute. Online launches
 * send a version check whose callback receives this activity. Launches flagged "fromHomeLocked"
 * and offline logged-in users go straight to the lock check in checkLoggedIn, while offline
 * logged-out users get a retry dialog. Login state is the "is_logged_in" preference holding the
 * string "true". navigateNext ends the flow by starting the notification service and opening home
 * or phone entry.
 */
package com.lordafen.authenticator.ui.auth.ui.start;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import api.ApiFactory;
import api.VersionService;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.service.NotificationService;
import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

import java.util.HashMap;

import livedata.ResultLiveData;

import lock.LockDataSource;
import lock.LockError;
import lock.LockException;
import lock.LockRepository;
import pininfo.PinInfo;

import pinfragment.PinDialogFragment;

import app.splash.LoadingFragment;
import app.splash.RemoteConfigCallback;
import app.splash.SplashDialogListener;
import app.splash.SplashDismissListener;
import app.splash.SplashFlowListener;

import remoteconfig.RemoteConfig;

import utils.AppInfo;
import utils.DebugLog;
import utils.NetworkUtils;
import utils.SharedPrefs;

import viewmodel.LockViewModel;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    public AuthenticatorApp app;
    public RemoteConfig dialog;

    /**
     * A second instance with argument 1 is built for the offline dialog in checkNetworkAndRoute.
     */
    public final SplashDialogListener retryListener = new SplashDialogListener(this, 0);
    /**
     * Once a PIN is confirmed, the flow continues exactly as for an unlocked app.
     */
    public final PinDialogFragment.Listener callback = new PinDialogFragment.Listener() {
        @Override
        public void onPinConfirmed() {
            navigateNext();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.printDebugLog("Build Config Version = ", AppInfo.getAppVersionName());
        setContentView((int) R.layout.activity_splash);
        app = (AuthenticatorApp) getApplication();
        FragmentManager fm = getSupportFragmentManager();
        LoadingFragment loadingFragment = new LoadingFragment();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.container_view, loadingFragment);
        fragmentTransaction.commit();
        try {
            // A no-argument Handler posts to the thread running onCreate, the main thread. That is
            // where checkNetworkAndRoute and the LiveData writes it leads to must run.
            new Handler().postDelayed(this::checkNetworkAndRoute, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the permission is denied, a dialog explains why it is needed; onSameThread delivers
        // the result on the calling thread.
        DialogOnDeniedPermissionListener permissionListener = DialogOnDeniedPermissionListener.Builder.withContext(this).withTitle("Read Phone State Permission").withMessage("Read Phone State permission is needed to identify device").withButtonText(17039370).withIcon(R.mipmap.ic_launcher).build();
        Dexter.withActivity(this).withPermission("android.permission.READ_PHONE_STATE").withListener(permissionListener).onSameThread().check();
    }

    /**
     * finish removes the splash from the back stack before the next screen starts, so back does
     * not return here. A missing "is_logged_in" counts as logged out. Logged-out users also lose
     * any stored phone_number, so phone entry starts empty.
     */
    public final void navigateNext() {
        startService(new Intent(this, NotificationService.class));
        finish();
        Intent intent;
        if (SharedPrefs.get("is_logged_in", "false").equals("true")) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            SharedPrefs.delete("phone_number");
            intent = new Intent(this, SendOtpActivity.class);
        }
        startActivity(intent);
    }

    public final void checkNetworkAndRoute() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String triggerIdentifier = getIntent().getStringExtra("trigger_identifier");
            // A null extra takes this branch too, so only a launch explicitly marked
            // "fromHomeLocked" skips the version check.
            if (triggerIdentifier == null || !triggerIdentifier.equals("fromHomeLocked")) {
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("version", AppInfo.getAppVersionName());
                // Missing preferences fall back to the literal defaults "deviceid" and "empty", so
                // the request always carries all three keys.
                requestParams.put("deviceid", (String) SharedPrefs.get("device_id", "deviceid"));
                requestParams.put("fcmid", (String) SharedPrefs.get("fcm_token", "empty"));
                // Routing continues asynchronously in the callback.
                ApiFactory.getClient().create(VersionService.class).checkVersion(requestParams).enqueue(new RemoteConfigCallback(this));
                return;
            }
            checkLoggedIn();
            return;
        } else if (SharedPrefs.get("is_logged_in", "false").equals("true")) {
            checkLoggedIn();
            return;
        } else {
            SharedPrefs.delete("phone_number");
            // setCancelable(false) forces a choice between Retry and Cancel, and the animation
            // plays once because its repeat count is set to 0.
            MaterialDialog networkDialog = new MaterialDialog.Builder(this).setTitle(getString(R.string.network_error), TextAlignment.CENTER)
                    .setMessage(getString(R.string.message_connect_network))
                    .setCancelable(false).setPositiveButton("Retry", R.drawable.ic_dialog_retry, new SplashDialogListener(this, 1))
                    .setNegativeButton("Cancel", R.drawable.ic_dialog_close, new SplashDismissListener(this, 0))
                    .setAnimation("network_error.json").build();
            networkDialog.getAnimationView().setRepeatCount(0);
            networkDialog.show();
        }
    }

    /**
     * Reads the lock state synchronously and wraps either the boolean or a LockError, with its
     * message and error code, in a PinInfo. setValue must run on the main thread. Although the
     * value is set before observe, LiveData still delivers the stored value to SplashFlowListener
     * once this activity is at least started.
     */
    public final void checkLoggedIn() {
        new LockViewModel();
        ResultLiveData data = new ResultLiveData<>();
        LockDataSource dataSource = LockRepository.instance.dataSource;
        try {
            data.setValue(new PinInfo<>(Boolean.valueOf(dataSource.lockStore.isLocked())));
        } catch (LockException e) {
            data.setValue(new PinInfo<>(new LockError(e.getMessage(), e.errorCode)));
        }
        data.observe(this, new SplashFlowListener(this));
    }

    /** After the remote config fetch: logged in goes to the lock check, logged out to phone entry. */
    public final void continueAfterFetch() {
        if (SharedPrefs.get("is_logged_in", "false").equals("true")) {
            checkLoggedIn();
        } else {
            navigateNext();
        }
    }
}
