/*
 * Stand-in for Firebase Messaging's WakeLockHolder.completeWakefulIntent (package-private): called
 * when the task started for an intent completes. No wake lock is held here, so there is nothing to
 * release.
 */
package app.messaging;

import android.content.Intent;

public final class IntentStarter {
    private IntentStarter() {
    }

    public static void start(Intent intent) {
    }
}
