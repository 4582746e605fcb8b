package com.lordafen.authenticator.service;

import a0.a_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.lordafen.authenticator.R;

import z.o_2;
import z.s_2;

/**
 * While running, this shows the ongoing unlocked-state notification with id 1213. Stopping the
 * service removes it.
 */
public class NotificationService extends Service {
    @Override
    public final void onDestroy() {
        super.onDestroy();
        s_2 notificationManager = new s_2(this);
        // This must match the id 1213 used in onStartCommand.
        notificationManager.a.cancel(null, 1213);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Tapping the ongoing notification broadcasts the lock action
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, new Intent("lordafen_authenticator_lock_database"), Build.VERSION.SDK_INT >= 31 ? 33554432 : 1073741824);
        o_2 builder = new o_2(this, "lordafen_authenticator_lock_status_channel");
        builder.s.icon = R.drawable.ic_fingerprint_black_24dp;
        builder.e = o_2.b(getString(R.string.app_name_full));
        builder.f = o_2.b(getString(R.string.authenticator_unlocked_state));
        builder.j = 0;
        builder.c(2, true);
        builder.g = broadcast;
        s_2 notificationManager = new s_2(this);
        // Unless this check returns 0, nothing is shown, but the service keeps running.
        if (a_2.a(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            Notification notification = builder.a();
            Bundle bundle = notification.extras;
            // Notifications flagged for the side channel are handed over instead of posted
            if (bundle != null && bundle.getBoolean("android.support.useSideChannel")) {
                s_2.a_2 task = new s_2.a_2(getPackageName(), notification);
                synchronized (s_2.e_3) {
                    if (s_2.f == null) {
                        s_2.f = new s_2.c_2(getApplicationContext());
                    }
                    s_2.f.m.obtainMessage(0, task).sendToTarget();
                }
                notificationManager.a.cancel(null, 1213);
            } else {
                notificationManager.a.notify(null, 1213, notification);
            }
        }
        // 1 is START_STICKY, so the system restarts the service after killing it.
        return 1;
    }
}
