package serial;

import android.hardware.usb.UsbDevice;

/** Stand-in for usb-serial-for-android's driver: one attached USB serial device and its port. */
public final class SerialDriver {
    private final UsbDevice device;
    public final SerialPort port;

    public SerialDriver(UsbDevice device, int dataInterface) {
        this.device = device;
        this.port = new SerialPort(this, dataInterface);
    }

    public UsbDevice getUsbDevice() {
        return device;
    }
}
