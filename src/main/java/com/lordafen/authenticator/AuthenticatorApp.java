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

import f.j_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import l1.c_2;

import p.g_2;

import startup.AppInitializer;
import storage.AppStorage;
import util.DebugLog;
import util.NotificationHelper;
import util.SharedPrefs;

/**
 * Application entry point that wires up storage, preferences, the crash screen and screen-off
 * locking.
 */
public class AuthenticatorApp extends Application {

    @SuppressLint("StaticFieldLeak")
    public static AuthenticatorApp instance;
    public AppStorage storage;
    public ArrayList listeners;

    public interface LockListener {
        void onLock();
    }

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
        if (j_2.l != 1) {
            j_2.l = 1;
            // The walk runs while holding j_2.n.
            synchronized (j_2.n) {
                g_2.a_2 iterator = (g_2.a_2) j_2.m.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    // Delegates are held weakly, so entries whose referent has been collected are
                    // skipped.
                    j_2 delegate = (j_2) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
        // storage and listeners stay null until the next two lines run.
        instance = this;
        this.storage = new AppStorage(this);
        // lockApp walks this list, so it must exist before the lock receiver is registered below.
        this.listeners = new ArrayList();
        AppInitializer.init(this);
        SharedPrefs.init(this);
        // Copy the current crash screen configuration and override its settings
        m1.a_2 current = c_2.b;
        m1.a_2 config = new m1.a_2();
        int previousValue = current.l;
        config.s = current.s;
        config.t = current.t;
        config.u = current.u;
        current.getClass();
        config.l = 0;
        config.m = true;
        config.n = false;
        config.o = true;
        config.p = false;
        config.q = true;
        config.r = 2000;
        config.s = R.mipmap.ic_launcher;
        config.u = SplashActivity.class;
        config.t = CustomErrorActivity.class;
        // The new configuration replaces the shared one outright, and the previous instance is
        // left unchanged.
        c_2.b = config;
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.initNotificationChannels(this);
        }
        LockReceiver lockReceiver = new LockReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("lordafen_authenticator_lock_database");
        // Locks on screen-off and on the lock broadcast sent when the NotificationService
        // notification is tapped.
        registerReceiver(lockReceiver, intentFilter);
        DebugLog.printDebugLog("My Build Config Flavor = ", "samplevendor");
    }

    /**
     * Listeners run in registration order on the calling thread. Stopping the service then removes
     * its unlocked-state notification.
     */
    public final void lockApp() {
        Iterator it = ((ArrayList) this.listeners).iterator();
        while (it.hasNext()) {
            ((LockListener) it.next()).onLock();
        }
        stopService(new Intent(this, NotificationService.class));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
