/*
 * Answers each bind by creating a new AccountAuthenticator for this service and returning that
 * authenticator's binder.
 */
package com.lordafen.authenticator.core.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import account.AccountAuthenticator;

public class MyAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
