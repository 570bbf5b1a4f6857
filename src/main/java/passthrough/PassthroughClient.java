/*
 * Holds the passthrough socket, whose chunks go to the listener's passthrough queue; it shares the
 * command socket's ReplyHandler for connect reports.
 */
package passthrough;

import command.SocketClient;
import wifi.ConnectionListener;
import wifi.ReplyHandler;

/**
 * The device's passthrough socket (port 4278), started once the command socket is connected.
 */
public final class PassthroughClient extends SocketClient {
    public final ConnectionListener listener;

    public PassthroughClient(ConnectionListener listener, ReplyHandler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    /** Closes a socket left open, so that the connect waits before opening a new one. */
    public boolean shouldWait() {
        // True only when an old socket was open and has just been closed.
        return closeSocket();
    }

    public void startReading() {
        startReadLoop();
    }

    @Override
    protected void received(byte[] data) {
        listener.onPassthroughData(data);
    }
}
