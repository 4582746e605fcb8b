package c5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import h5.b_2;

public final class d_2 implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        int end = b_2.m(parcel);
        Intent intent = null;
        // Fields are read up to the recorded end. A missing field 1 leaves the intent null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id. Other ids are
            // skipped via b_2.l.
            if ((char) header != 1) {
                b_2.l(parcel, header);
            } else {
                intent = b_2.b(parcel, header, android.content.Intent.CREATOR);
            }
        }
        b_2.f(parcel, end);
        return new a_2(intent);
    }

    public Object[] newArray(int size) {
        return new a_2[size];
    }

}
