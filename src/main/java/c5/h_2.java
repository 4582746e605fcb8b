/*
 * Parcelable wrapper around a Messenger whose identity is its binder: equality, hash code and the
 * parcel contents all use only messenger.getBinder().
 */
package c5;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class h_2 implements Parcelable {

    public static final Parcelable.Creator<h_2> CREATOR = new f_2();

    public Messenger l;

    public int describeContents() {
        return 0;
    }

    /**
     * A null or non-h_2 argument gives false, the latter through the caught ClassCastException
     * from the cast.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        try {
            Messenger messenger = this.l;
            IBinder binder = messenger.getBinder();
            h_2 other = (h_2) obj;

            messenger = other.l;
            return binder.equals(messenger.getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    public int hashCode() {
        Messenger messenger = this.l;
        return messenger.getBinder().hashCode();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Messenger messenger = this.l;
        parcel.writeStrongBinder(messenger.getBinder());
    }

    /**
     * The binder is wrapped in a new Messenger, so equal binders give equal instances.
     */
    public h_2(IBinder binder) {
        this.l = new Messenger(binder);
    }
}
