/*
 * Pairs the Wi-Fi plugin with the pending method-channel result of a network connect, so both
 * travel together to a later step.
 */
package task;

import io.flutter.plugin.common.MethodChannel.Result;
import wifi.WifiPlugin;

/**
 * The plugin and the pending result of a connect to the hotspot's network.
 */
public final class ConnectTask {
    public final WifiPlugin plugin;
    public final Result result;

    public ConnectTask(WifiPlugin plugin, Result result) {
        this.plugin = plugin;
        this.result = result;
    }
}
