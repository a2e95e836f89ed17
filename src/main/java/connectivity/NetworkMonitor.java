/*
 * Holds what a network check needs: the listener that is given lists of transport names, and,
 * inside Services, the ConnectivityManager to query.
 */
package connectivity;

import android.net.ConnectivityManager;

import channels.NetworkListener;

public final class NetworkMonitor {
    public final NetworkListener listener;
    public final Services services;

    public NetworkMonitor(NetworkListener listener, Services services) {
        this.listener = listener;
        this.services = services;
    }

    public static final class Services {
        public final ConnectivityManager connectivityManager;

        public Services(ConnectivityManager connectivityManager) {
            this.connectivityManager = connectivityManager;
        }
    }
}
