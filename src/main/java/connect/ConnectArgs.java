/*
 * Groups the plugin, the pending method-channel result and the network credentials, so the scan's
 * retry and connect steps can carry them as one value.
 */
package connect;

import io.flutter.plugin.common.MethodChannel.Result;
import wifi.WifiPlugin;

/**
 * What a BT2BLE connect needs once the scan has found its ssid.
 */
public final class ConnectArgs {
    public final WifiPlugin plugin;
    public final Result result;
    public final String ssid;
    public final String password;

    public ConnectArgs(WifiPlugin plugin, Result result, String ssid, String password) {
        this.plugin = plugin;
        this.result = result;
        this.ssid = ssid;
        this.password = password;
    }
}
