package serial;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;

/**
 * Stand-in for usb-serial-for-android's prober: every attached device with an interface that has
 * a bulk IN and a bulk OUT endpoint is taken as a serial device.
 */
public final class SerialProber {
    private SerialProber() {
    }

    /**
     * Any device with bulk endpoints counts here; the real prober matches vendor and product ids.
     */
    public static ArrayList<SerialPort> findAllPorts(UsbManager usbManager) {
        ArrayList<SerialPort> ports = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (SerialPort.endpoint(device.getInterface(i), UsbConstants.USB_DIR_IN) != null
                        && SerialPort.endpoint(device.getInterface(i), UsbConstants.USB_DIR_OUT) != null) {
                    ports.add(new SerialDriver(device, i).port);
                    break;
                }
            }
        }
        return ports;
    }
}
