package com.lordafen.authenticator.ui.auth.ui.start;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.y;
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

import f.h_2;

import f5.q_2;

import java.util.HashMap;

import livedata.ResultLiveData;

import lock.LockDataSource;
import lock.LockError;
import lock.LockException;
import lock.LockRepository;
import lock.PinInfo;

import pin.PinDialogFragment;

import app.splash.LoadingFragment;
import app.splash.RemoteConfigCallback;
import app.splash.SplashDialogListener;
import app.splash.SplashDismissListener;
import app.splash.SplashFlowListener;

import utils.AppInfo;
import utils.DebugLog;
import utils.NetworkUtils;
import utils.SharedPrefs;

import viewmodel.LockViewModel;

/**
 * Entry screen. It shows a loading fragment, asks for READ_PHONE_STATE, then routes to home, the
 * lock check or OTP login.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends h_2 {
    public static final int DEFAULT_FLAGS = 0;
    public AuthenticatorApp app;
    public h8.b_2 dialog;

    public final SplashDialogListener dialogListener = new SplashDialogListener(this, 0);
    public final PinDialogFragment.Listener callback = new PinDialogFragment.Listener() {
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.printDebugLog("Build Config Version = ", AppInfo.getAppVersionName());
        setContentView((int) R.layout.activity_splash);
        app = (AuthenticatorApp) getApplication();
        y fm = s();
        LoadingFragment loadingFragment = new LoadingFragment();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fm);
        fragmentTransaction.d(R.id.container_view, loadingFragment);
        fragmentTransaction.f();
        try {
            // The delayed task runs 3000 ms after creation; an exception while posting it is only
            // printed.
            new Handler().postDelayed(new androidx.activity.b_2(3, this), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogOnDeniedPermissionListener permissionListener = DialogOnDeniedPermissionListener.Builder.withContext(this).withTitle("Read Phone State Permission").withMessage("Read Phone State permission is needed to identify device").withButtonText(17039370).withIcon(R.mipmap.ic_launcher).build();
        // onSameThread keeps the permission listener callbacks on the calling thread. A denial
        // shows the explanatory dialog built above.
        Dexter.withActivity(this).withPermission("android.permission.READ_PHONE_STATE").withListener(permissionListener).onSameThread().check();
    }

    public final void navigateNext() {
        // The notification service is started on every exit from the splash, whether the user is
        // logged in or not.
        startService(new Intent(this, NotificationService.class));
        finish();
        Intent intent;
        // Login state is stored as the string "true"; a missing key reads as "false", meaning
        // logged out.
        if (SharedPrefs.get("is_logged_in", "false").equals("true")) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            // Logged-out users lose any saved phone number, so OTP login starts empty.
            SharedPrefs.delete("phone_number");
            intent = new Intent(this, SendOtpActivity.class);
        }
        startActivity(intent);
    }

    public final void checkNetworkAndRoute() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String triggerIdentifier = getIntent().getStringExtra("trigger_identifier");
            // "fromHomeLocked" skips the version check and goes straight to the lock check. Any
            // other or missing trigger runs the version check first.
            if (triggerIdentifier == null || !triggerIdentifier.equals("fromHomeLocked")) {
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("version", AppInfo.getAppVersionName());
                // Missing prefs are sent as the literal defaults "deviceid" and "empty".
                requestParams.put("deviceid", (String) SharedPrefs.get("device_id", "deviceid"));
                requestParams.put("fcmid", (String) SharedPrefs.get("fcm_token", "empty"));
                ApiFactory.getClient().b(VersionService.class).checkVersion(requestParams).d(new RemoteConfigCallback(this));
                return;
            }
            checkLoggedIn();
            return;
        } else if (SharedPrefs.get("is_logged_in", "false").equals("true")) {
            checkLoggedIn();
            return;
        } else {
            SharedPrefs.delete("phone_number");
            t8.a_2 networkDialog = new t8.d_2(this, new q_2(getString(R.string.network_error), u8.c_2.CENTER, 0),
                    new u8.b_2.a_2(getString(R.string.message_connect_network)),
                    false, new u8.a_2("Retry", R.drawable.ic_dialog_retry, new SplashDialogListener(this, 1)),
                    new u8.a_2("Cancel", R.drawable.ic_dialog_close, new SplashDismissListener(this, 0)),
                    "network_error.json");
            networkDialog.i.s.m.setRepeatCount(0);
            networkDialog.c();
        }
    }

    public final void checkLoggedIn() {
        new LockViewModel();
        LiveData data = new ResultLiveData<>();
        LockDataSource dataSource = LockRepository.instance.dataSource;
        try {
            // Lock read failures become a LockError carrying the message and code, so
            // SplashFlowListener receives both outcomes instead of an exception.
            data.j(new PinInfo<>(Boolean.valueOf(dataSource.lockStore.isLocked())));
        } catch (LockException e) {
            data.j(new PinInfo<>(new LockError((Object) e.getMessage(), (Object) e.errorCode)));
        }
        data.d(this, new SplashFlowListener(this));
    }
}
