package utils;

import android.os.Build;

import java.util.UUID;

/** What the device reports about itself when it signs in. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** A stable id made from the build fields, which need no permission. */
    public static String getDeviceUniqueIdentifier() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(build.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    /** The model, led by the maker's name unless the model already starts with it. */
    public static String getDeviceName() {
        if (Build.MODEL.toLowerCase().startsWith(Build.MANUFACTURER.toLowerCase())) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getDeviceVersion() {
        return Build.VERSION.SDK_INT;
    }
}
