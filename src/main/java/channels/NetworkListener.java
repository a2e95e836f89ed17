package channels;

import java.util.List;

/** Handed in by the caller. */
public interface NetworkListener {
    /**
     * Gets names such as "wifi" or "mobile", or ["none"] with no network.
     */
    void onNetworkChanged(List<String> transports);
}
