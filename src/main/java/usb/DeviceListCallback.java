/*
 * Receives the list of serial ports found on attached USB devices.
 */
package usb;

import java.util.ArrayList;

import serial.SerialPort;

/** Gets the serial ports of the attached USB devices that OtgManager.findDevices found. */
public interface DeviceListCallback {
    void onDevices(ArrayList<SerialPort> ports);
}
