package utils;

import android.util.Log;

/** Debug logging under one tag. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void printDebugLog(String label, String message) {
        Log.d("Authenticator", label + message);
    }
}
