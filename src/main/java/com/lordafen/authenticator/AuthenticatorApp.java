/*
 * Builds the process-wide state once in onCreate: the static instance, storage, preferences,
 * security manager, an empty listener list, the crash-screen settings and a receiver for lock
 * broadcasts. Either a screen-off broadcast or the custom lock action runs lockApp. lockApp tells
 * each registered LockListener, in list order, and then stops NotificationService. That service's
 * ongoing notification sends the same custom action, so tapping it also ends up in lockApp. Every
 * field is null until onCreate has run.
 */
package com.lordafen.authenticator;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lordafen.authenticator.service.NotificationService;
import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;
import com.lordafen.authenticator.ui.crash.CustomErrorActivity;
import com.lordafen.authenticator.ui.settings.AppPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import lock.SecurityManager;

import startup.AppInitializer;
import storage.AppStorage;
import utils.DebugLog;
import util.NotificationHelper;
import utils.SharedPrefs;

public class AuthenticatorApp extends Application {

    @SuppressLint("StaticFieldLeak")
    public static AuthenticatorApp instance;
    public AppStorage storage;
    public SecurityManager securityManager;
    public AppPreferences preferences;
    /**
     * Raw list; lockApp casts each element to LockListener, so any other element type fails there
     * with ClassCastException.
     */
    public ArrayList listeners;

    public interface LockListener {
        void onLock();
    }

    /**
     * Registered in onCreate for both lock actions; it ignores the intent and always locks.
     */
    public final class LockReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            AuthenticatorApp.this.getClass();
            AuthenticatorApp.this.lockApp();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Switch the global mode and re-apply it to every live delegate
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Set before the helpers below are built, so code they run can already reach this object
        // through instance.
        instance = this;
        this.storage = new AppStorage(this);
        // Created before any helper runs, so listeners can be added during the initialisation that
        // follows.
        this.listeners = new ArrayList();
        AppInitializer.init(this);
        SharedPrefs.init(this);
        this.securityManager = new SecurityManager();
        this.preferences = new AppPreferences();
        // Copy the current crash screen configuration and override its settings
        CaocConfig current = CustomActivityOnCrash.getConfig();
        CaocConfig config = new CaocConfig();
        int previousValue = current.getBackgroundMode();
        config.setErrorDrawable(current.getErrorDrawable());
        config.setErrorActivityClass(current.getErrorActivityClass());
        config.setRestartActivityClass(current.getRestartActivityClass());
        current.getClass();
        config.setBackgroundMode(CaocConfig.BACKGROUND_MODE_SILENT);
        config.setEnabled(true);
        config.setShowErrorDetails(false);
        config.setShowRestartButton(true);
        config.setLogErrorOnRestart(false);
        config.setTrackActivities(true);
        config.setMinTimeBetweenCrashesMs(2000);
        // This and the next two setters replace the values copied from the current config, so only
        // these later values take effect.
        config.setErrorDrawable(R.mipmap.ic_launcher);
        config.setRestartActivityClass(SplashActivity.class);
        config.setErrorActivityClass(CustomErrorActivity.class);
        CustomActivityOnCrash.setConfig(config);
        // Notification channels exist only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.initNotificationChannels(this);
        }
        LockReceiver lockReceiver = new LockReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Screen-off is delivered only to receivers registered at runtime, which is why the filter
        // is registered here rather than declared statically.
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // Same action string that NotificationService's notification broadcasts when tapped.
        intentFilter.addAction("lordafen_authenticator_lock_database");
        registerReceiver(lockReceiver, intentFilter);
        DebugLog.printDebugLog("My Build Config Flavor = ", "samplevendor");
    }

    /**
     * Runs on the main thread from LockReceiver; listeners are called before the service stops.
     */
    public final void lockApp() {
        Iterator it = ((ArrayList) this.listeners).iterator();
        while (it.hasNext()) {
            ((LockListener) it.next()).onLock();
        }
        // Stopping the service triggers its onDestroy, which cancels the unlocked-state
        // notification with id 1213.
        stopService(new Intent(this, NotificationService.class));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
