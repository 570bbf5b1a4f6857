package serial;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for usb-serial-for-android's port: a CDC-style serial port over Android's
 * UsbDeviceConnection. Writes are bulk transfers; reads queue one USB request on the bulk IN
 * endpoint; the baud rate is set with the CDC SET_LINE_CODING request.
 */
public final class SerialPort {
    private final SerialDriver driver;
    private final int dataInterface;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint readEndpoint;
    private UsbEndpoint writeEndpoint;
    private UsbRequest readRequest;

    SerialPort(SerialDriver driver, int dataInterface) {
        this.driver = driver;
        this.dataInterface = dataInterface;
    }

    public SerialDriver getDriver() {
        return driver;
    }

    static UsbEndpoint endpoint(UsbInterface usbInterface, int direction) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    /**
     * Only the given data interface is claimed here; the real CDC ACM port also claims the control
     * interface.
     */
    public void open(UsbDeviceConnection connection) throws IOException {
        if (this.connection != null) {
            throw new IOException("Already open");
        }
        usbInterface = driver.getUsbDevice().getInterface(dataInterface);
        if (!connection.claimInterface(usbInterface, true)) {
            throw new IOException("Could not claim the data interface");
        }
        readEndpoint = endpoint(usbInterface, UsbConstants.USB_DIR_IN);
        writeEndpoint = endpoint(usbInterface, UsbConstants.USB_DIR_OUT);
        readRequest = new UsbRequest();
        if (!readRequest.initialize(connection, readEndpoint)) {
            throw new IOException("Could not set up reading");
        }
        this.connection = connection;
    }

    /**
     * Data bits, stop bits and parity are fixed at 8N1 here, while the real driver's setParameters
     * takes them from the caller.
     */
    public void setBaudRate(int baudRate) throws IOException {
        // Line coding: the rate in little-endian order, 1 stop bit, no parity, 8 data bits.
        byte[] lineCoding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24), 0, 0, 8};
        if (openConnection().controlTransfer(0x21, 0x20, 0, 0, lineCoding, lineCoding.length, 5000) < 0) {
            throw new IOException("Setting the baud rate failed");
        }
    }

    /** The size of one read: the IN endpoint's packet size. */
    public int readSize() {
        return readEndpoint.getMaxPacketSize();
    }

    /** Reads what the device sent into dest; 0 when nothing came within the timeout. */
    public int read(byte[] dest, int timeoutMs) throws IOException {
        UsbDeviceConnection connection = openConnection();
        ByteBuffer buffer = ByteBuffer.wrap(dest);
        if (!readRequest.queue(buffer, dest.length)) {
            throw new IOException("Read failed: the port is closed");
        }
        try {
            connection.requestWait(timeoutMs);
        } catch (TimeoutException e) {
            readRequest.cancel();
            return 0;
        }
        return buffer.position();
    }

    public void write(byte[] data, int timeoutMs) throws IOException {
        UsbDeviceConnection connection = openConnection();
        int offset = 0;
        while (offset < data.length) {
            int sent = connection.bulkTransfer(writeEndpoint, data, offset, data.length - offset, timeoutMs);
            if (sent < 0) {
                throw new IOException("Write failed after " + offset + " of " + data.length + " bytes");
            }
            offset += sent;
        }
    }

    public void close() throws IOException {
        UsbDeviceConnection connection = openConnection();
        this.connection = null;
        readRequest.close();
        connection.releaseInterface(usbInterface);
        connection.close();
    }

    private UsbDeviceConnection openConnection() throws IOException {
        if (connection == null) {
            throw new IOException("Port not open");
        }
        return connection;
    }
}
