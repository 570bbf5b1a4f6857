/*
 * Reacts to Wi-Fi scan-result broadcasts while searching for one SSID. A scan that did not update,
 * or results without the target, schedule runnables[0] again after two seconds on the given
 * handler. A result whose SSID equals targetSsid unregisters this receiver and starts the
 * connection through WifiPlugin.connectWifi with the stored ConnectArgs.
 */
package wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import connect.ConnectArgs;

import io.flutter.plugin.common.MethodChannel.Result;

public final class ScanResultReceiver extends BroadcastReceiver {
    public final WifiPlugin plugin;
    public final Handler handler;
    public final Runnable[] runnables;
    public final WifiManager wifiManager;
    public final String targetSsid;
    public final ConnectArgs pendingArgs;

    public ScanResultReceiver(WifiPlugin plugin, Handler handler, Runnable[] runnables, WifiManager wifiManager, String targetSsid, ConnectArgs pendingArgs) {
        super();
        this.plugin = plugin;
        this.handler = handler;
        this.runnables = runnables;
        this.wifiManager = wifiManager;
        this.targetSsid = targetSsid;
        this.pendingArgs = pendingArgs;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A false resultsUpdated means no fresh scan completed, so the listed results are not
        // searched and a retry is scheduled instead.
        boolean resultsUpdated = intent.getBooleanExtra("resultsUpdated", false);
        Runnable[] runnables = this.runnables;
        Handler handler = this.handler;
        if (!resultsUpdated) {
            NativeLog.log("WiFiScan扫描失败，等待重试...", true);
            handler.postDelayed(runnables[0], 2000L);
            return;
        }

        for (ScanResult scanResult : this.wifiManager.getScanResults()) {
            // Results with a null or empty SSID are skipped before the exact, case-sensitive
            // match.
            if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.equals(this.targetSsid)) {
                try {
                    // Unregistering first stops later broadcasts from starting a second
                    // connection. An exception, such as when the receiver is already unregistered,
                    // is ignored.
                    this.plugin.application.unregisterReceiver(this);
                } catch (Exception ignored) {
                }

                NativeLog.log("WiFiScan找到了目标SSID!", true);
                ConnectArgs pendingArgs = this.pendingArgs;
                Result result = pendingArgs.result;
                String ssid = pendingArgs.ssid;
                String password = pendingArgs.password;
                WifiPlugin.connectWifi(pendingArgs.plugin, result, ssid, password);
                return;
            }
        }

        // Target network not visible yet: scan again later
        handler.postDelayed(runnables[0], 2000L);
    }
}
