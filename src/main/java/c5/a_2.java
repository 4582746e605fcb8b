package c5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 extends h5.a_2 {

    public static final Parcelable.Creator<a_2> CREATOR = new d_2();
    public Intent l;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The Intent goes under field id 1, which is the id d_2 reads back.
        int headerPosition = i7.a_2.L(parcel, 20293);
        i7.a_2.F(parcel, 1, this.l, flags);
        i7.a_2.Q(parcel, headerPosition);
    }

    public a_2(Intent l) {
        this.l = l;
    }
}
