/*
 * Listens for network changes through ConnectivityManager and stops listening after the first lost
 * network; availability events go only to the base class.
 */
package com.welsavex.base;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    final ConnectivityManager connectivityManager;

    public ConnectivityCallback(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        // Unregisters itself, so no further callbacks arrive after a loss unless it is registered
        // again.
        connectivityManager.unregisterNetworkCallback(this);
    }
}
