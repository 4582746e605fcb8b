/*
 * Registers the app's two notification channels by their fixed ids: a low-importance one for the
 * lock status and a high-importance one for push messages.
 */
package util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RequiresApi;

import com.lordafen.authenticator.R;

/** The app's notification channels. */
public final class NotificationHelper {
    /** The ongoing unlocked-state notification of NotificationService. */
    public static final String LOCK_STATUS_CHANNEL = "lordafen_authenticator_lock_status_channel";
    /** Push messages (FirebaseMessageReceiver). */
    public static final String MESSAGE_CHANNEL = "notification_channel";

    private NotificationHelper() {
    }

    /**
     * Notification channels exist only from API 26, so callers must check the SDK level before
     * calling.
     */
    @RequiresApi(26)
    public static void initNotificationChannels(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(LOCK_STATUS_CHANNEL,
                context.getString(R.string.lock_status_channel), NotificationManager.IMPORTANCE_LOW));
        // The push channel's visible name is this literal, not a string resource.
        manager.createNotificationChannel(new NotificationChannel(MESSAGE_CHANNEL, "web_app",
                NotificationManager.IMPORTANCE_HIGH));
    }
}
