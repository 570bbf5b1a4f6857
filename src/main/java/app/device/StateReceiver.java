/*
 * Turns system and app broadcasts into state changes on the object it was built with, choosing the
 * branch by kind. The OTG branch maps each action to a code and then does one of several things:
 * debounces device-list refreshes, forwards received bytes, settles the Result stored under
 * lastMethod in pendingResults, resets state on disconnect, or starts the serial connection once
 * USB permission is known. The Wi-Fi branch reports adapter and disconnect changes over the
 * plugin's method channel and, on older Android, starts the command client itself.
 */
package app.device;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.Result;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.dispatch.ActionRunnable;
import app.otg.OtgPlugin;
import app.work.TaskRunnable;
import app.log.LogUtil;
import usb.OtgManager;
import wifi.NativeLog;
import wifi.WifiPlugin;

import util.NetworkMonitor;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Map;

/**
 * kind fixes both which broadcasts are handled and the type target is cast to: 0 WebViewActivity,
 * 1 OtgPlugin, 2 WifiPlugin, 3 NetworkMonitor, 4 C2.g_2, otherwise o0.e.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;
    public StateReceiver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Starts at 1 because the EXTRA_OTG_DATA action assigns nothing, so data broadcasts fall
        // to code 1; unknown actions get -1 and are ignored.
        int code = 1;
        switch (this.kind) {
            case 0:
                // Matches the broadcast sent by ChannelCallHandler's default branch; any other
                // action leaves the activity open.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                    return;
                }
                return;
            case 1:
                OtgPlugin otgPlugin = (OtgPlugin) this.target;
                String action = intent.getAction();
                switch (action) {
                    case "android.hardware.usb.action.USB_DEVICE_ATTACHED":
                        code = 0;
                        break;
                    case "com.android.speedybee.OTGHandle.EXTRA_OTG_DATA":
                        break;
                    case "android.hardware.usb.action.USB_DEVICE_DETACHED":
                        code = 2;
                        break;
                    case "com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED":
                        code = 3;
                        break;
                    case "com.android.speedybee.OTGHandle.ACTION_OTG_DISCONNECTED":
                        code = 4;
                        break;
                    case "com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED_FAILURE":
                        code = 5;
                        break;
                    case "com.android.example.USB_PERMISSION":
                        code = 6;
                        break;
                    case "com.android.speedybee.DFUHandle.ACTION_DFU_CONNECTED_FAILURE":
                        code = 7;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                    case 2:
                        LogUtil.log("OTG设备插入/拔出，需要重新刷新设备列表");
                        // Debounce the device-list refresh
                        TaskRunnable refreshTask = otgPlugin.otgState;
                        if (refreshTask != null) {
                            otgPlugin.mainHandler.removeCallbacks(refreshTask);
                        }
                        // otgState keeps the latest task so the next event can cancel it; an
                        // attach at 0 ms and a detach at 300 ms therefore give one run at 800 ms
                        // instead of two.
                        TaskRunnable taskRunnable = otgPlugin.otgState = new TaskRunnable(this, 9);
                        otgPlugin.mainHandler.postDelayed(taskRunnable, 500L);
                        return;
                    case 1:
                        // Bytes go out only while connecting is true, and empty payloads are
                        // dropped; listeners get a change from null to the array, then Dart gets
                        // the same array via onDataReceived.
                        if (otgPlugin.connecting) {
                            byte[] data = intent.getByteArrayExtra("com.android.speedybee.OTGHandle.EXTRA_OTG_DATA");
                            if (data.length > 0) {
                                otgPlugin.changeSupport.firePropertyChange("flutter_lib_otg", null, data);
                                otgPlugin.channel.invokeMethod("onDataReceived", data);
                            }
                        }
                        return;
                    case 3:
                    case 5:
                    case 7:
                        // Case 3 yields true; the two failure actions, codes 5 and 7, yield false.
                        boolean connected = action.equalsIgnoreCase("com.android.speedybee.OTGHandle.ACTION_OTG_CONNECTED");
                        // Only a pending startConnectOTGDevice is answered; clearing
                        // pendingResults and emptying lastMethod keeps a later connect broadcast
                        // from answering the same Result twice.
                        if (otgPlugin.lastMethod.equals("startConnectOTGDevice")) {
                            otgPlugin.connecting = connected;
                            LogUtil.log("OTG连接成功？" + otgPlugin.connecting);
                            Result pending = (Result) otgPlugin.pendingResults.get(otgPlugin.lastMethod);
                            pending.success(connected);
                            otgPlugin.pendingResults.clear();
                            otgPlugin.lastMethod = "";
                            return;
                        }
                        return;
                    case 4:
                        // serialPort is nulled before firePropertyChange, so both the old and new
                        // values passed are null; the discovered-device list is then emptied.
                        otgPlugin.serialPort = null;
                        if (otgPlugin.connecting) {
                            LogUtil.log("OTG设备断开连接");
                            otgPlugin.connecting = false;
                        }
                        otgPlugin.changeSupport.firePropertyChange("flutter_lib_otg", otgPlugin.serialPort, (Object) null);
                        otgPlugin.discoveredDevices.clear();
                        return;
                    case 6:
                        synchronized (this) {
                            boolean granted = intent.getBooleanExtra("permission", false);
                            OtgManager otgManager = otgPlugin.otgManager;
                            UsbManager usbManager;
                            // Counts as permitted only when otgManager, its usbManager and
                            // serialPort all exist and UsbManager reports permission for the
                            // port's USB device.
                            boolean hasPermission = otgManager != null && (usbManager = otgManager.usbManager) != null && otgPlugin.serialPort != null && usbManager.hasPermission(otgPlugin.serialPort.getDriver().getUsbDevice());
                            // The baud rate comes from the boardRate extra and defaults to 115200
                            // when the extra is absent.
                            int baudRate = intent.hasExtra("boardRate") ? intent.getIntExtra("boardRate", 115200) : 115200;
                            // The serial link is opened if either the broadcast granted permission
                            // or permission was already held; only when both are false is a
                            // pending startConnectOTGDevice answered with false and cleared.
                            if (!granted && !hasPermission) {
                                if (otgPlugin.lastMethod.equalsIgnoreCase("startConnectOTGDevice")) {
                                    otgPlugin.connecting = false;
                                    Result pending2 = (Result) otgPlugin.pendingResults.get(otgPlugin.lastMethod);
                                    pending2.success(Boolean.FALSE);
                                    otgPlugin.pendingResults.clear();
                                    otgPlugin.lastMethod = "";
                                }
                                return;
                            }
                            otgPlugin.connectSerial(baudRate);
                            return;
                        }
                    default:
                        return;
                }
            case 2:
                WifiPlugin wifiPlugin = (WifiPlugin) this.target;
                // Ignored for other actions and until wifiHelper exists, since every step below
                // uses it.
                if (!intent.getAction().equals("android.net.wifi.STATE_CHANGE") || wifiPlugin.wifiHelper == null) {
                    return;
                }
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                NetworkInfo.State connectedWifiState = networkInfo.getState();
                NativeLog.log("wifi状态：" + connectedWifiState.name(), true);
                if (!wifiPlugin.currentMethod.equals("jumpToWIFISetting")) {
                    wifiPlugin.methodChannel.invokeMethod("onAdapterStateChanged", wifiPlugin.wifiHelper.isWifiEnabled() ? "on" : "off");
                }
                // Below Android Q (API 29) the receiver starts the command client itself once the
                // state is CONNECTED on the BSSID taken from the last call's arguments map; with
                // no such map the BSSID is empty and matchesBssid decides the outcome.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    NativeLog.log("走到针对旧的android机型做兼容逻辑", true);
                    MethodCall methodCall = wifiPlugin.lastCall;
                    String bssid;
                    Object arguments;
                    if (methodCall != null && (arguments = methodCall.arguments) != null && arguments instanceof Map) {
                        bssid = (String) ((Map) arguments).get("bssid");
                    } else {
                        bssid = "";
                    }
                    if (connectedWifiState == NetworkInfo.State.CONNECTED && wifiPlugin.wifiHelper.matchesBssid(bssid)) {
                        wifiPlugin.startCommandClient();
                    }
                }
                // Dart hears disConnect only if a connection was recorded; clearing wifiConnection
                // afterwards means a second DISCONNECTED broadcast sends nothing.
                if (connectedWifiState == NetworkInfo.State.DISCONNECTED) {
                    NativeLog.log("wifi断开了, 开关关闭？" + !wifiPlugin.wifiHelper.isWifiEnabled(), true);
                    if (wifiPlugin.wifiConnection != null) {
                        wifiPlugin.methodChannel.invokeMethod("onConnectionStateChanged", "disConnect");
                    }
                    wifiPlugin.wifiConnection = null;
                    return;
                }
                return;
            case 3:
                NetworkMonitor observer = (NetworkMonitor) this.target;
                // Work for NetworkMonitor is handed to its executor rather than run inside
                // onReceive.
                observer.executor.execute(new ActionRunnable(this, context, 21));
                return;
            case 4:
                ((C2.g_2) this.target).k();
                return;
            default:
                // The sticky value replayed at registration is skipped; only broadcasts arriving
                // afterwards reach the target.
                if (!isInitialStickyBroadcast()) {
                    o0.e receiver = (o0.e) this.target;
                    receiver.a(o0.b_2.b(context, intent, receiver.i, receiver.h));
                    return;
                }
                return;
        }
    }
}
