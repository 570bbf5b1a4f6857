/*
 * Repeating timer task that times a device scan. Each run compares the time since startTime with
 * timeoutSeconds, then either ends the scan on the plugin or posts a snapshot of the discovered
 * devices to the main thread.
 */
package app.otg;

import app.dispatch.ActionRunnable;

import app.log.LogUtil;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.TimerTask;

public final class ScanTimeoutTask extends TimerTask {
    public final OtgPlugin otgPlugin;
    public final LocalDateTime startTime;
    public final Integer timeoutSeconds;

    public ScanTimeoutTask(OtgPlugin otgPlugin, LocalDateTime startTime, Integer timeoutSeconds) {
        this.otgPlugin = otgPlugin;
        this.startTime = startTime;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // getSeconds truncates, so with timeoutSeconds 5 a run at 4.9 s still posts devices and
        // the first run at 5.0 s or later ends the scan.
        if (Duration.between(this.startTime, LocalDateTime.now()).getSeconds() >= this.timeoutSeconds.intValue()) {
            // Scan time is over: stop this task and release the timer
            OtgPlugin otgPlugin = this.otgPlugin;
            // Cleared only when the scan is still the latest call, so a newer call's name is left
            // in place.
            if (otgPlugin.lastMethod.equals("startScanOTGDevice")) {
                otgPlugin.lastMethod = "";
            }
            LogUtil.log("扫描时间到了，结束扫描");
            cancel();
            otgPlugin.scanDone = true;
            otgPlugin.scanTimer = null;
            return;
        }
        // Still scanning: hand the current device list to the main thread
        ArrayList arrayList = new ArrayList(this.otgPlugin.discoveredDevices);
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, arrayList, 11));
    }
}
