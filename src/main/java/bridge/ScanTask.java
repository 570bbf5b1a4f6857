/*
 * Drives a bounded retry of Wi-Fi scans. Each run counts one attempt in a shared counter and
 * starts a scan. The run past the limit removes the scan receiver and answers the pending call
 * with false.
 */
package bridge;

import android.content.BroadcastReceiver;
import android.net.wifi.WifiManager;

import java.util.concurrent.atomic.AtomicInteger;

import connect.ConnectArgs;
import wifi.NativeLog;
import wifi.WifiPlugin;

/**
 * One Wi-Fi scan of a BT2BLE connect; the scan-results receiver runs it again until the ssid shows
 * up. After MAX_ATTEMPTS scans it gives up: the receiver is removed and the call answers false.
 */
public final class ScanTask implements Runnable {
    public static final int MAX_ATTEMPTS = 10;

    public final WifiPlugin plugin;
    /**
     * Shared by every run of the chain; with MAX_ATTEMPTS 10, runs 1 to 10 scan, run 11 gives up,
     * and run 12 and later return at once.
     */
    public final AtomicInteger attempts;
    public final BroadcastReceiver[] receivers;
    public final ConnectArgs args;
    public final WifiManager wifiManager;
    public final int kind;

    public ScanTask(WifiPlugin plugin, AtomicInteger attempts, BroadcastReceiver[] receivers, ConnectArgs args,
            WifiManager wifiManager, int kind) {
        this.plugin = plugin;
        this.attempts = attempts;
        this.receivers = receivers;
        this.args = args;
        this.wifiManager = wifiManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        int attempt = attempts.incrementAndGet();
        if (attempt > MAX_ATTEMPTS) {
            // Extra scan broadcasts can start more than one retry chain; only the first gives up.
            if (attempt > MAX_ATTEMPTS + 1) {
                return;
            }
            NativeLog.log("WiFiScan没有找到目标SSID，放弃", true);
            // Only the receiver in slot 0 is removed, and the pending entry under the plugin's
            // current method is dropped before the false answer is sent.
            plugin.application.unregisterReceiver(receivers[0]);
            plugin.pendingResults.remove(plugin.currentMethod);
            args.result.success(false);
            return;
        }
        // The scan's results arrive later through the registered receiver, not from this call.
        wifiManager.startScan();
    }
}
