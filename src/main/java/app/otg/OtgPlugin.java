/*
 * Connects a Flutter method channel named "lib_otg" to a USB serial device. Attaching to the
 * engine registers a broadcast receiver and builds an OtgManager that has one single-thread
 * executor for reads and one for writes; detaching tears all of this down. Incoming calls can
 * start or stop a timed device scan, begin a connection through ConnectTask, disconnect, or queue
 * bytes to write. connectSerial opens the chosen port at a given baud rate, starts a background
 * read task, and reports the outcome as a broadcast. lastMethod and pendingResults hold the latest
 * call's name and its reply handle, keyed by method name.
 */
package app.otg;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import connect.ConnectTask;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import usb.OtgManager;

import callback.ConnectionCallback;

import app.device.StateReceiver;

import serial.SerialPort;

import app.work.SerialWriteTask;
import app.work.TaskRunnable;

import app.log.LogUtil;

import core.SerialReadTask;

import plugin.bridge.DispatchAdapter;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.ArraySet;

import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executors;

public class OtgPlugin implements FlutterPlugin, MethodCallHandler {
    public MethodChannel channel;
    public Application application;
    public String lastMethod = "";
    /**
     * Maps a method name to the Flutter Result still waiting for it; a second call to the same
     * method replaces the earlier entry.
     */
    public final HashMap pendingResults = new HashMap();
    /**
     * Drives ScanTimeoutTask; it is set to null whenever a scan is stopped or times out, so it
     * must be recreated before the next schedule.
     */
    public Timer scanTimer = new Timer();
    /**
     * Set true by ScanTimeoutTask once time runs out; by then the timer is already cancelled, so
     * the stop and detach paths skip cancelling it.
     */
    public boolean scanDone = false;
    /**
     * Devices collected during a scan; ScanTimeoutTask copies this set on each run and posts the
     * copy to the main thread.
     */
    public final ArraySet discoveredDevices = new ArraySet();
    /**
     * Port picked for connection; connectSerial returns without doing anything while this or
     * otgManager is null.
     */
    public SerialPort serialPort = null;
    public boolean connecting = false;
    public OtgManager otgManager = null;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public TaskRunnable otgState = null;
    public final StateReceiver usbReceiver = new StateReceiver(this, 1);
    /**
     * Listeners receive the port under the property name "flutter_lib_otg" each time connectSerial
     * gets past its first check.
     */
    public final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Opens serialPort through the system UsbManager, sets baudRate, and submits a SerialReadTask,
     * wired to the manager's connectionCallback, to the read executor. Every failure sends the
     * failure broadcast instead: no UsbManager, no device connection, or an IOException while
     * opening or setting the rate.
     */
    public final void connectSerial(int baudRate) {
        if (this.otgManager == null || this.serialPort == null) {
            return;
        }
        // Fired before any open attempt, so listeners see the port even when the connection then
        // fails.
        this.changeSupport.firePropertyChange("flutter_lib_otg", null, this.serialPort);
        LogUtil.log("准备连接的波特率是: " + baudRate);
        OtgManager otgManager = this.otgManager;
        SerialPort serialPort = this.serialPort;
        UsbManager usbManager = otgManager.usbManager;
        if (usbManager == null || serialPort == null) {
            otgManager.sendBroadcast("com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED_FAILURE");
            return;
        }
        // Stored on the manager before opening so the catch block below can find and close it.
        otgManager.serialPort = serialPort;
        // UsbManager.openDevice returns null when the device cannot be opened, which is handled as
        // a failure just below.
        UsbDeviceConnection openDevice = usbManager.openDevice(serialPort.getDriver().getUsbDevice());
        if (openDevice == null) {
            otgManager.sendBroadcast("com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED_FAILURE");
            return;
        }
        try {
            otgManager.serialPort.open(openDevice);
            otgManager.serialPort.setBaudRate(baudRate);
            SerialReadTask serialReadTask = new SerialReadTask(otgManager.serialPort, otgManager.connectionCallback);
            otgManager.readTask = serialReadTask;
            otgManager.readExecutor.submit(serialReadTask);
            // Sent as soon as the read task is queued, not after any data arrives.
            otgManager.sendBroadcast("com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED");
        } catch (IOException unused) {
            otgManager.sendBroadcast("com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED_FAILURE");
            SerialPort serialPort2 = otgManager.serialPort;
            if (serialPort2 != null) {
                try {
                    // Close errors are ignored; the port is cleared either way so a later attempt
                    // starts with none.
                    serialPort2.close();
                } catch (IOException unused2) {
                }
                otgManager.serialPort = null;
            }
        }
    }

    /**
     * Registers usbReceiver for this plugin's own OTG and DFU actions plus the system attach and
     * detach actions, not exported to other apps. It then builds the OtgManager and only
     * afterwards installs the channel handler, so no method call can arrive before the manager
     * exists.
     */
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        this.application = (Application) flutterPluginBinding.getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED");
        intentFilter.addAction("com.android.speedybee.OTGHandle.ACTION_OTG_DISCONNECTED");
        intentFilter.addAction("com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED_FAILURE");
        intentFilter.addAction("com.android.speedybee.OTGHandle.EXTRA_OTG_DATA");
        intentFilter.addAction("com.android.speedybee.DFUHandle.ACTION_DFU_CONNECTED");
        intentFilter.addAction("com.android.speedybee.DFUHandle.ACTION_DFU_CONNECTED_FAILURE");
        intentFilter.addAction("com.android.example.USB_PERMISSION");
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        this.application.registerReceiver(this.usbReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        Context context = this.application;
        OtgManager otgManager = new OtgManager();
        otgManager.readExecutor = Executors.newSingleThreadExecutor();
        otgManager.connectionCallback = new ConnectionCallback(otgManager);
        otgManager.writeExecutor = Executors.newSingleThreadExecutor();
        otgManager.context = context;
        // The "usb" system service is fetched only when the new manager does not already hold one.
        if (otgManager.usbManager == null) {
            otgManager.usbManager = (UsbManager) context.getSystemService("usb");
        }
        this.otgManager = otgManager;
        BinaryMessenger binaryMessenger = flutterPluginBinding.getBinaryMessenger();
        this.channel = new MethodChannel(binaryMessenger, "lib_otg");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
        this.application.unregisterReceiver(this.usbReceiver);
        this.application = null;
        // The read task is told to stop, the port closed and both executors shut down, so no
        // thread or device stays held.
        SerialReadTask readTask = this.otgManager.readTask;
        if (readTask != null) {
            synchronized (readTask) {
                readTask.state = 3;
            }
        }
        SerialPort openPort = this.otgManager.serialPort;
        if (openPort != null) {
            try {
                openPort.close();
            } catch (IOException unused) {
            }
        }
        // shutdownNow interrupts the read thread, while shutdown lets write tasks that are already
        // queued still run.
        this.otgManager.readExecutor.shutdownNow();
        this.otgManager.writeExecutor.shutdown();
        this.otgManager = null;
        this.serialPort = null;
        this.connecting = false;
        this.lastMethod = "";
        this.pendingResults.clear();
        // When scanDone is true, ScanTimeoutTask has already cancelled the timer and set it to
        // null.
        if (!this.scanDone) {
            Timer timer = this.scanTimer;
            if (timer != null) {
                timer.cancel();
                this.scanTimer = null;
            }
        }
        this.discoveredDevices.clear();
    }

    /**
     * Records each call's name and Result, then dispatches on the name; unknown names get
     * notImplemented. Scan, stop-scan and write answer true at once and drop their pending entry.
     * startConnectOTGDevice returns without answering unless otgManager is null.
     */
    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        String method = call.method;
        this.lastMethod = method;
        this.pendingResults.put(method, result);
        if (this.lastMethod.equals("startScanOTGDevice")) {
            // The argument must be an Integer number of seconds, otherwise the cast throws
            // ClassCastException.
            Integer timeoutSeconds = (Integer) call.arguments;
            LocalDateTime now = LocalDateTime.now();
            this.otgManager.findDevices(new DispatchAdapter(this, 16));
            // A cancelled Timer cannot take new tasks, so a fresh one is made after a stop or a
            // timeout.
            if (this.scanTimer == null) {
                this.scanTimer = new Timer();
            }
            this.scanDone = false;
            // The task runs at once, then every 3 ms; with timeoutSeconds 10 it keeps posting
            // device lists until about 10 seconds after now.
            this.scanTimer.schedule(new ScanTimeoutTask(this, now, timeoutSeconds), 0L, 3L);
            this.pendingResults.remove(this.lastMethod);
            result.success(Boolean.TRUE);
            return;
        }
        if (this.lastMethod.equals("startConnectOTGDevice")) {
            Map map = (Map) call.arguments;
            OtgManager otgManager = this.otgManager;
            if (otgManager != null) {
                otgManager.findDevices(new ConnectTask(this, map));
                return;
            }
            // Without a manager the connection fails immediately: answer false and clear all
            // pending call state.
            this.connecting = false;
            ((Result) this.pendingResults.get(this.lastMethod)).success(Boolean.FALSE);
            this.pendingResults.clear();
            this.lastMethod = "";
            return;
        }
        if (this.lastMethod.equals("stopScanOTGDevice")) {
            if (!this.scanDone) {
                Timer timer = this.scanTimer;
                if (timer != null) {
                    timer.cancel();
                    this.scanTimer = null;
                }
            }
            this.pendingResults.remove(this.lastMethod);
            result.success(Boolean.TRUE);
            return;
        }
        if (this.lastMethod.equals("disConnectOTGDevice")) {
            OtgManager otgManager = this.otgManager;
            SerialReadTask serialReadTask = otgManager.readTask;
            if (serialReadTask != null) {
                // A running read task (state 2) is told to stop (state 3)
                synchronized (serialReadTask) {
                    int state;
                    synchronized (serialReadTask) {
                        state = serialReadTask.state;
                    }
                    if (state == 2) {
                        serialReadTask.state = 3;
                    }
                }
                otgManager.readTask = null;
            }
            SerialPort serialPort = otgManager.serialPort;
            if (serialPort != null) {
                try {
                    serialPort.close();
                } catch (IOException unused) {
                }
                otgManager.serialPort = null;
            }
            // Sent even when no read task or port was open.
            otgManager.sendBroadcast("com.android.speedybee.OTGHandle.ACTION_OTG_DISCONNECTED");
            result.success(Boolean.TRUE);
            return;
        }
        if (this.lastMethod.equals("writeData")) {
            byte[] data = (byte[]) call.arguments;
            OtgManager otgManager2 = this.otgManager;
            // Queued on the single write thread, so writes run in call order; the true reply means
            // the write was queued, not that it finished.
            SerialWriteTask serialWriteTask = new SerialWriteTask(otgManager2, data, 5, false);
            otgManager2.writeExecutor.execute(serialWriteTask);
            this.pendingResults.remove(this.lastMethod);
            result.success(Boolean.TRUE);
            return;
        }
        result.notImplemented();
    }
}
