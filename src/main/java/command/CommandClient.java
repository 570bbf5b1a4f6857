/*
 * Holds the command socket and routes the bytes it reads to the plugin's connection listener,
 * while connect reports go to a ReplyHandler bound to this client.
 */
package command;

import wifi.ConnectionListener;
import wifi.ReplyHandler;

/**
 * The device's command socket (port 4279), one for the process. What it reads goes to the
 * current plugin's connection listener.
 */
public final class CommandClient extends SocketClient {
    /** The device's address on its hotspot; the fpv.device.address system property overrides it. */
    public static String deviceAddress = System.getProperty("fpv.device.address", "192.168.1.1");
    public static CommandClient instance;

    public boolean debugMode;
    public ConnectionListener connectionListener;

    public CommandClient() {
        handler = new ReplyHandler(this);
    }

    public void onConnected() {
        startReadLoop();
    }

    @Override
    protected void received(byte[] data) {
        // connectionListener must be set before the read loop starts, or the first chunk throws
        // NullPointerException.
        connectionListener.onCommandData(data);
    }
}
