package netstate;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkStates {
    /** Indexed by NetworkCapabilities.TRANSPORT_*: cellular 0, wifi 1, bluetooth 2, ethernet 3, vpn 4. */
    private static final String[] NAMES = {"mobile", "wifi", "bluetooth", "ethernet", "vpn"};
    /**
     * Transports 5 through 10 are reported as "other".
     */
    private static final int LAST_TRANSPORT = 10;

    /** The names of the network's transports, or ["none"] with no active network. */
    public static List<String> fromCapabilities(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return Collections.singletonList("none");
        }
        List<String> names = new ArrayList<>();
        // Several can be set at once: wifi and vpn give ["wifi", "vpn"], in index order.
        for (int transport = 0; transport <= LAST_TRANSPORT; transport++) {
            if (capabilities.hasTransport(transport)) {
                names.add(transport < NAMES.length ? NAMES[transport] : "other");
            }
        }
        // A network with none of the checked transports gives an empty list, not ["none"].
        return names;
    }
}
