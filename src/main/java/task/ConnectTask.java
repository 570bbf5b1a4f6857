package task;

import wifi.WifiPlugin;

/**
 * The plugin and the pending result of a connect to the hotspot's network.
 */
public final class ConnectTask {
    public final Object first;
    public final Object second;

    public ConnectTask(WifiPlugin plugin, D3.m_2 result) {
        this.first = plugin;
        this.second = result;
    }
}
