package core;

import java.util.Arrays;

import serial.SerialPort;

/**
 * Stand-in for usb-serial-for-android's read loop: reads the port and hands each chunk to the
 * listener. {@code state} is 0 stopped, 2 running, 3 asked to stop.
 */
public final class SerialReadTask implements Runnable {
    /** Gets the bytes read, or the error that ended the loop. */
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception error);
    }

    public final SerialPort port;
    public final Listener listener;
    public int state;

    public SerialReadTask(SerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    private synchronized boolean running() {
        return state == 2;
    }

    @Override
    public void run() {
        synchronized (this) {
            state = 2;
        }
        byte[] buffer = new byte[port.readSize()];
        try {
            // This loop only reads, whereas the library's I/O manager also writes queued data to
            // the port.
            while (running()) {
                int length = port.read(buffer, 0);
                if (length > 0 && running()) {
                    listener.onNewData(Arrays.copyOf(buffer, length));
                }
            }
        } catch (Exception e) {
            if (running()) {
                listener.onRunError(e);
            }
        } finally {
            synchronized (this) {
                state = 0;
            }
        }
    }
}
