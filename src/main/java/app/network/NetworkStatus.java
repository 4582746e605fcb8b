package app.network;

import android.net.NetworkCapabilities;

/**
 * The active network as NetworkMonitor last saw it: whether one is connected, and its
 * capabilities (null when unknown).
 */
public final class NetworkStatus {

    public final boolean connected;
    public final NetworkCapabilities state;

    public NetworkStatus(boolean connected, NetworkCapabilities state) {
        this.connected = connected;
        this.state = state;
    }
}
