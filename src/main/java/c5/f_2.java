package c5;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for h_2: reads back the binder that h_2 writes.
 */
public final class f_2 implements Parcelable.Creator<h_2> {
    @Override
    public h_2 createFromParcel(Parcel parcel) {
        return new h_2(parcel.readStrongBinder());
    }

    @Override
    public h_2[] newArray(int size) {
        return new h_2[size];
    }
}
