/*
 * Safe-parcelable wrapper around a single Intent, written as field id 1 inside an object header;
 * d_2 reads that field back.
 */
package c5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class a_2 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<a_2> CREATOR = new d_2();
    public Intent l;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null intent writes no field, so d_2 restores it as null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.l, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public a_2(Intent l) {
        this.l = l;
    }
}
