package connect;

import wifi.WifiPlugin;

/**
 * What a BT2BLE connect needs once the scan has found its ssid.
 */
public final class ConnectArgs {
    public final Object plugin;
    public final Object result;
    public final String ssid;
    public final Object password;

    public ConnectArgs(WifiPlugin plugin, D3.m_2 result, String ssid, String password) {
        this.plugin = plugin;
        this.result = result;
        this.ssid = ssid;
        this.password = password;
    }
}
