package app.connectivity;

import android.net.NetworkCapabilities;

/**
 * Sorts a network by what it offers: 0 no internet access, 1 internet not yet validated (for
 * example behind a sign-in portal), 2 validated internet or capabilities unknown.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static int getConnectionType(NetworkCapabilities state) {
        if (state == null || state.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return 2;
        }
        return state.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? 1 : 0;
    }
}
