/*
 * Checks two app services under Robolectric. A push message with notification fields must post a
 * notification on the app's channel that opens SplashActivity, and a new token must land in
 * SharedPrefs. Binding the account service must yield an account-authenticator binder.
 */
package com.lordafen.authenticator.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.lordafen.authenticator.core.account.MyAuthenticatorService;
import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class PushAndAccountServiceTest {

    @Test
    public void pushMessagePostsItsNotificationAndANewTokenIsStored() {
        FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New sign-in");
        data.putString("gcm.n.body", "A device signed in");
        // The gcm.n.* keys in the data bundle form the notification part that RemoteMessage
        // exposes to onMessageReceived.
        receiver.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification is looked up under id 0, so the service must post it with that id.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("notification_channel", posted.getChannelId());
        assertEquals("New sign-in", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A device signed in", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        receiver.onNewToken("token-1");
        assertEquals("token-1", SharedPrefs.get("fcm_token", null));
    }

    @Test
    public void bindingReturnsTheAccountAuthenticator() throws Exception {
        IBinder binder = Robolectric.buildService(MyAuthenticatorService.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator"));
        // The descriptor identifies the binder's interface, showing that onBind returned an
        // account-authenticator binder for this action.
        assertEquals("android.accounts.IAccountAuthenticator", binder.getInterfaceDescriptor());
    }
}
