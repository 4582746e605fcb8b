/*
 * Started service that shows an ongoing "unlocked" notification with id 1213 for as long as it
 * runs, and it cannot be bound. Tapping the notification broadcasts the lock action.
 * AuthenticatorApp's receiver then runs lockApp, which stops this service, and onDestroy cancels
 * the same id. The notification is posted only when POST_NOTIFICATIONS is granted.
 */
package com.lordafen.authenticator.service;

import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.lordafen.authenticator.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationService extends Service {
    @Override
    public final void onDestroy() {
        super.onDestroy();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Same id that onStartCommand posts under, so stopping the service removes the
        // notification.
        notificationManager.cancel(1213);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Tapping the ongoing notification broadcasts the lock action
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, new Intent("lordafen_authenticator_lock_database"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "lordafen_authenticator_lock_status_channel");
        builder.setSmallIcon(R.drawable.ic_fingerprint_black_24dp);
        builder.setContentTitle(getString(R.string.app_name_full));
        builder.setContentText(getString(R.string.authenticator_unlocked_state));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setOngoing(true);
        builder.setContentIntent(broadcast);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Without the permission nothing is shown, but the service still stays started.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            Notification notification = builder.build();
            // A repeated start reposts under id 1213, updating the notification instead of adding
            // a second one.
            notificationManager.notify(1213, notification);
        }
        return 1;
    }
}
