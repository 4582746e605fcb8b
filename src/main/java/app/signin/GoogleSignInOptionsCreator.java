package app.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import safeparcel.ParcelReader;
import com.google.android.gms.auth.api.signin.SignInParcelConstructors;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList extensions = null;
        ArrayList scopes = null;
        // position where this object's data ends
        int end = ParcelReader.readObjectHeader(parcel);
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
                    versionCode = ParcelReader.readInt(parcel, readInt);
                    break;
                }
                case '\u0002': {
                    scopes = ParcelReader.readTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                }
                case '\u0003': {
                    account = ParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                    break;
                }
                case '\u0004': {
                    idTokenRequested = ParcelReader.readBoolean(parcel, readInt);
                    break;
                }
                case '\u0005': {
                    serverAuthCodeRequested = ParcelReader.readBoolean(parcel, readInt);
                    break;
                }
                case '\u0006': {
                    forceCodeForRefreshToken = ParcelReader.readBoolean(parcel, readInt);
                    break;
                }
                case '\u0007': {
                    serverClientId = ParcelReader.readString(parcel, readInt);
                    break;
                }
                case '\b': {
                    hostedDomain = ParcelReader.readString(parcel, readInt);
                    break;
                }
                case '\t': {
                    extensions = ParcelReader.readTypedList(parcel, readInt, com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                }
                case '\n': {
                    logSessionId = ParcelReader.readString(parcel, readInt);
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return SignInParcelConstructors.options(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
