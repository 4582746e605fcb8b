package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

import safeparcel.ParcelReader;
import com.google.android.gms.auth.api.signin.SignInParcelConstructors;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        GoogleSignInAccount googleSignInAccount = null;
        String email = "";
        // position where this object's data ends
        int end = ParcelReader.readObjectHeader(parcel);
        String userId = email;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0004': {
                    email = ParcelReader.readString(parcel, readInt);
                    break;
                }
                case '\u0007': {
                    googleSignInAccount = ParcelReader.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    break;
                }
                case '\b': {
                    userId = ParcelReader.readString(parcel, readInt);
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, readInt);
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return SignInParcelConstructors.signInAccount(email, googleSignInAccount, userId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
