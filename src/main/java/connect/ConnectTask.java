/*
 * Matches the attached USB serial ports against the vendor and product ids in the method call's
 * map, and starts the serial connect for the first match. If USB permission is missing, it asks
 * for it with a broadcast that carries the baud rate. With no match, it resets the plugin's
 * connect state and answers the pending call with false.
 */
package connect;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel.Result;
import app.log.LogUtil;
import app.otg.OtgPlugin;
import serial.SerialPort;
import usb.DeviceListCallback;

/**
 * startConnectOTGDevice's device-list callback: connects the port whose vendor and product id
 * match the call's map, asking for USB permission first when it is missing.
 */
public final class ConnectTask implements DeviceListCallback {
    public final OtgPlugin plugin;
    public final Map map;

    public ConnectTask(OtgPlugin plugin, Map map) {
        this.plugin = plugin;
        this.map = map;
    }

    @Override
    public void onDevices(ArrayList<SerialPort> ports) {
        OtgPlugin plugin = this.plugin;
        Object rate = map.get("boardRate");
        // A missing or non-Integer boardRate falls back to 115200.
        int baudRate = rate instanceof Integer ? (Integer) rate : 115200;
        for (SerialPort port : ports) {
            UsbDevice device = port.getDriver().getUsbDevice();
            // Ids are compared as four uppercase hex digits, so vendor 0x1A86 matches only "1A86";
            // a lowercase "1a86" in the map never matches.
            if (LogUtil.toHex((short) device.getVendorId()).equals(map.get("vendor"))
                    && LogUtil.toHex((short) device.getProductId()).equals(map.get("productId"))) {
                plugin.serialPort = port;
                UsbManager usbManager = plugin.otgManager.usbManager;
                if (usbManager.hasPermission(device)) {
                    plugin.connectSerial(baudRate);
                } else {
                    Intent intent = new Intent("com.android.example.USB_PERMISSION")
                            .setPackage(plugin.application.getPackageName()).putExtra("boardRate", baudRate);
                    // FLAG_MUTABLE lets the system add the device and the grant result to the
                    // broadcast intent.
                    usbManager.requestPermission(device, PendingIntent.getBroadcast(plugin.application, 0, intent,
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                }
                return;
            }
        }
        LogUtil.log("No attached device matches " + map);
        // Without a match, every pending result is cleared, not just the one answered.
        plugin.connecting = false;
        ((Result) plugin.pendingResults.get(plugin.lastMethod)).success(Boolean.FALSE);
        plugin.pendingResults.clear();
        plugin.lastMethod = "";
    }
}
