package app.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.auth.api.signin.SignInParcelConstructors;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList extensions = null;
        ArrayList scopes = null;
        // position where this object's data ends
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        String logSessionId = null;
        boolean idTokenRequested = false;
        boolean serverAuthCodeRequested = false;
        boolean forceCodeForRefreshToken = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001': {
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                }
                case '\u0002': {
                    scopes = SafeParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                }
                case '\u0003': {
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                }
                case '\u0004': {
                    idTokenRequested = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                }
                case '\u0005': {
                    serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                }
                case '\u0006': {
                    forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                }
                case '\u0007': {
                    serverClientId = SafeParcelReader.createString(parcel, readInt);
                    break;
                }
                case '\b': {
                    hostedDomain = SafeParcelReader.createString(parcel, readInt);
                    break;
                }
                case '\t': {
                    extensions = SafeParcelReader.createTypedList(parcel, readInt, com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                }
                case '\n': {
                    logSessionId = SafeParcelReader.createString(parcel, readInt);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return SignInParcelConstructors.options(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
