/*
 * The delayed step of a BT2BLE connect: it asks for the plugin's location permissions and hands
 * the result and credentials to a WifiScanCallback.
 */
package delayed;

import wifi.WifiPlugin;
import wifi.WifiScanCallback;

import io.flutter.plugin.common.MethodChannel.Result;

/**
 * The delayed step of a BT2BLE connect: asks for location permission, then scans for the ssid.
 */
public final class ConnectDelayedRunnable implements Runnable {
    public final WifiPlugin plugin;
    public final Result result;
    public final String ssid;
    public final String password;

    public ConnectDelayedRunnable(WifiPlugin plugin, Result result, String ssid, String password) {
        this.plugin = plugin;
        this.result = result;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void run() {
        // Location permission comes first because Android returns Wi-Fi scan results only to apps
        // that hold it.
        plugin.checkPermissions(plugin.locationPermissions, new WifiScanCallback(plugin, result, ssid, password));
    }
}
