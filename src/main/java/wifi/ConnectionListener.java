/*
 * Feeds socket bytes into one queue per channel on the plugin, and starts a drainer only when that
 * queue's draining flag is clear.
 */
package wifi;

/**
 * Queues what the device's sockets send and starts a drain when none is running: command bytes on
 * the plugin's executor, passthrough bytes on its background executor.
 */
public final class ConnectionListener {
    public final WifiPlugin plugin;

    public ConnectionListener(WifiPlugin plugin) {
        this.plugin = plugin;
    }

    public void onCommandData(byte[] data) {
        synchronized (plugin.commandLock) {
            plugin.commandMessages.add(data);
            if (plugin.drainingCommands) {
                return;
            }
            // Adding the bytes and setting the flag under one lock means a chunk that arrives
            // while a drainer runs is left for that drainer instead of starting another.
            plugin.drainingCommands = true;
        }
        plugin.executor.execute(new QueueDrainer(plugin, 1));
    }

    public void onPassthroughData(byte[] data) {
        synchronized (plugin.passthroughLock) {
            plugin.passthroughMessages.add(data);
            if (plugin.drainingPassthrough) {
                return;
            }
            plugin.drainingPassthrough = true;
        }
        plugin.backgroundExecutor.execute(new QueueDrainer(plugin, 0));
    }
}
