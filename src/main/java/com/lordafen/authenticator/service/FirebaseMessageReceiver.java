/*
 * Firebase Cloud Messaging service. For each message that carries a notification payload, it posts
 * a notification on the "notification_channel" channel that opens SplashActivity, creating the
 * channel on API 26 and up. Each newly issued registration token is saved in SharedPrefs under
 * "fcm_token".
 */
package com.lordafen.authenticator.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import utils.SharedPrefs;

import androidx.core.app.NotificationCompat;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    // Shows the incoming notification; tapping it opens the splash screen
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Messages without a notification post nothing.
        if (message.getNotification() != null) {
            String title = message.getNotification().getTitle();
            String body = message.getNotification().getBody();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(67108864);
            // Request code 0 with the same SplashActivity intent each time, so successive messages
            // share one PendingIntent.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= 31 ? 33554432 : 1073741824);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel");
            builder.setSmallIcon(R.drawable.ic_launcher_background);
            builder.setAutoCancel(true);
            // Alternating off/on durations in milliseconds: wait 1 s, vibrate 1 s, pause 1 s,
            // vibrate 1 s, pause 1 s.
            builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            builder.setOnlyAlertOnce(true);
            builder.setContentIntent(activity);
            builder.setContentTitle(title);
            builder.setContentText(body);
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            // Channels exist only from API 26; the channel is created before every post rather
            // than once.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(new NotificationChannel("notification_channel", "web_app", 4));
            }
            // Fixed id 0, so a new message replaces the one still shown instead of adding another.
            notificationManager.notify(0, builder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Overwrites any token stored earlier, so only the latest one is kept.
        SharedPrefs.put("fcm_token", token);
    }
}
