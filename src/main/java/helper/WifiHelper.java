/*
 * Wraps the system WifiManager for simple checks; context and wifiManager must be set before any
 * method runs.
 */
package helper;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi state for lib_wifi: the context and the system WifiManager.
 */
public final class WifiHelper {
    public Context context;
    public WifiManager wifiManager;

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Whether the current Wi-Fi connection is to the access point with this BSSID. */
    public boolean matchesBssid(String bssid) {
        String current = wifiManager.getConnectionInfo().getBSSID();
        // getBSSID() gives null when there is no connection, which answers false; the compare
        // ignores case.
        return current != null && current.equalsIgnoreCase(bssid);
    }
}
