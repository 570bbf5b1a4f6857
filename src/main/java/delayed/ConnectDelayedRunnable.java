package delayed;

import wifi.WifiPlugin;
import wifi.WifiScanCallback;

/**
 * The delayed step of a BT2BLE connect: asks for location permission, then scans for the ssid.
 */
public final class ConnectDelayedRunnable implements Runnable {
    public final WifiPlugin plugin;
    public final D3.m_2 result;
    public final String ssid;
    public final String password;

    public ConnectDelayedRunnable(WifiPlugin plugin, D3.m_2 result, String ssid, String password) {
        this.plugin = plugin;
        this.result = result;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void run() {
        plugin.checkPermissions(plugin.locationPermissions, new WifiScanCallback(plugin, result, ssid, password));
    }
}
