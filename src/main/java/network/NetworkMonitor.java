/*
 * Publishes a NetworkStatus to LiveData observers and listens for connectivity broadcasts only
 * while at least one observer is active. onActive registers the receiver and pushes the current
 * state at once; each broadcast pushes a fresh one; onInactive unregisters. This keeps every
 * registration paired with one unregistration.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.lifecycle.LiveData;

import app.network.NetworkStatus;

import utils.NetworkUtils;

/**
 * The state of the active network, updated on every connectivity change while observed.
 */
public final class NetworkMonitor extends LiveData<NetworkStatus> {

    private final Context context;
    private final ConnectivityManager manager;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context;
        this.manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Pushes a value right away, so a new observer need not wait for the next change.
        update();
    }

    @Override
    protected void onInactive() {
        context.unregisterReceiver(receiver);
    }

    private void update() {
        // Before Android M there is no getActiveNetwork, so capabilities are null, which
        // ConnectivityUtils ranks as type 2. setValue needs the main thread, and a receiver
        // registered without a handler gets its broadcasts there.
        setValue(new NetworkStatus(NetworkUtils.isNetworkAvailable(context), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? manager.getNetworkCapabilities(manager.getActiveNetwork()) : null));
    }
}
