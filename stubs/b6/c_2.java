package b6;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services measurement's conditional user property (not served); it carries
 * no fields here.
 */
public class c_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
