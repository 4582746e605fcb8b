/*
 * Each static method forwards its arguments, unchanged and in the same order, to one constructor
 * and returns the new object. Nothing is stored, checked or converted here, so any argument, null
 * included, reaches the constructor as given.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * The served sign-in classes' constructors that their creators call, which only code in this
 * package can reach; the creators in app.signin build their results through these.
 */
public final class SignInParcelConstructors {
    /**
     * Never instantiated; only the static methods are used.
     */
    private SignInParcelConstructors() {
    }

    /**
     * The twelve arguments go to the constructor in this exact order, and several neighbours share
     * a type (the String values, for one). Swapped arguments would still compile but would fill
     * the wrong fields.
     */
    public static GoogleSignInAccount account(int versionCode, String id, String idToken, String email,
            String displayName, Uri photoUrl, String serverAuthCode, long expirationTimeSecs,
            String obfuscatedIdentifier, List<Scope> grantedScopes, String givenName, String familyName) {
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    /**
     * The three booleans sit side by side, so their order must match the constructor's, or a
     * different option is silently requested.
     */
    public static GoogleSignInOptions options(int versionCode, ArrayList<Scope> scopes, Account account,
            boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
            String serverClientId, String hostedDomain,
            ArrayList<GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested,
                forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    /**
     * The email, the wrapped account and the user id go straight through.
     */
    public static SignInAccount signInAccount(String email, GoogleSignInAccount account, String userId) {
        return new SignInAccount(email, account, userId);
    }
}
