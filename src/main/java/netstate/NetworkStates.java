package netstate;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkStates {
    private static final int LAST_TRANSPORT = 10;

    /** The names of the network's transports, or ["none"] with no active network. */
    public static List<String> fromCapabilities(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return Collections.singletonList("none");
        }
        List<String> names = new ArrayList<>();
        for (int transport = 0; transport <= LAST_TRANSPORT; transport++) {
            if (capabilities.hasTransport(transport)) {
                switch (transport) {
                    case NetworkCapabilities.TRANSPORT_WIFI:
                        names.add("wifi");
                        break;
                    case NetworkCapabilities.TRANSPORT_CELLULAR:
                        names.add("mobile");
                        break;
                    case NetworkCapabilities.TRANSPORT_ETHERNET:
                        names.add("ethernet");
                        break;
                    case NetworkCapabilities.TRANSPORT_VPN:
                        names.add("vpn");
                        break;
                    case NetworkCapabilities.TRANSPORT_BLUETOOTH:
                        names.add("bluetooth");
                        break;
                    default:
                        names.add("other");
                }
            }
        }
        return names;
    }
}
