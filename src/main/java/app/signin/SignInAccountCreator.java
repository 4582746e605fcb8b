package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

import com.google.android.gms.auth.api.signin.SignInParcelConstructors;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        GoogleSignInAccount googleSignInAccount = null;
        String email = "";
        // position where this object's data ends
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String userId = email;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0004': {
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                }
                case '\u0007': {
                    googleSignInAccount = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    break;
                }
                case '\b': {
                    userId = SafeParcelReader.createString(parcel, readInt);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return SignInParcelConstructors.signInAccount(email, googleSignInAccount, userId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
