/*
 * Keeps the USB serial connection's state in public fields that the plugin and the task classes
 * read and set. It reports events to the app through broadcasts scoped to the package. Device
 * discovery goes through SerialProber, which hands the ports straight to a callback.
 */
package usb;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import java.util.concurrent.ExecutorService;

import callback.ConnectionCallback;
import core.SerialReadTask;
import serial.SerialPort;
import serial.SerialProber;

/**
 * The USB serial side of lib_otg: the USB manager, the open port with its read task and
 * executors, and the broadcasts that tell OtgPlugin what happened.
 */
public final class OtgManager {
    /** Shared pool for connect work, made on first use. */
    public static ExecutorService executor;

    public UsbManager usbManager;
    /**
     * Null when no port is open; SerialWriteTask drops writes then.
     */
    public SerialPort serialPort;
    public SerialReadTask readTask;
    public ExecutorService readExecutor;
    public ExecutorService writeExecutor;
    public ConnectionCallback connectionCallback;
    public Context context;

    public void sendBroadcast(String action) {
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    /** Sends bytes read from the device, under the action's own name as the extra. */
    public void sendBroadcast(String action, byte[] data) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra(action, data));
    }

    /** Hands the serial ports of the attached USB devices to the callback. */
    public void findDevices(DeviceListCallback callback) {
        // The callback runs synchronously on the calling thread.
        callback.onDevices(SerialProber.findAllPorts(usbManager));
    }
}
