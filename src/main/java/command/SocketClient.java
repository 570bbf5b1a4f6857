/*
 * Shared base of the command and passthrough connections. Subclasses get socket teardown and a
 * background read loop, and they supply received() for each chunk.
 */
package command;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import usb.OtgManager;
import wifi.ReplyHandler;
import wifi.NativeLog;

/**
 * A TCP connection to the device: the socket and its streams (set by TaskRunnable's connect
 * cases), the main-thread handler the connect reports to, and the executor writes run on.
 */
public abstract class SocketClient {
    public Socket socket;
    public OutputStream output;
    public InputStream input;
    public ReplyHandler handler;
    public ExecutorService executor;

    /** Closes the socket if one is open; true if there was one. */
    public final boolean closeSocket() {
        Socket open = socket;
        if (open == null) {
            return false;
        }
        // The fields are cleared before the close, so a second call answers false and does
        // nothing.
        socket = null;
        output = null;
        input = null;
        try {
            open.close();
        } catch (IOException e) {
            NativeLog.log("Socket close: " + e.getMessage(), false);
        }
        return true;
    }

    public final void close() {
        closeSocket();
    }

    /** Reads the socket on the shared pool until it closes, handing each chunk on in order. */
    protected final void startReadLoop() {
        // The stream is captured now. A later closeSocket() clears the field, and the loop ends
        // when its blocked read fails or sees end of stream.
        InputStream in = input;
        OtgManager.executor.execute(() -> {
            byte[] buffer = new byte[4096];
            try {
                int length;
                while ((length = in.read(buffer)) != -1) {
                    // Every read reuses the same buffer, so each chunk is copied to its exact
                    // length; a 10-byte read yields a 10-byte array.
                    received(Arrays.copyOf(buffer, length));
                }
            } catch (IOException e) {
                NativeLog.log("Socket read stopped: " + e.getMessage(), true);
            }
        });
    }

    protected abstract void received(byte[] data);
}
