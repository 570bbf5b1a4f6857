/*
 * Bridges the serial read loop to broadcasts: each chunk read from the port goes out under the
 * EXTRA_OTG_DATA action, and a read error is only logged.
 */
package callback;

import app.log.LogUtil;

import core.SerialReadTask;

import usb.OtgManager;

/**
 * Listens to the serial read loop: new bytes go out as the EXTRA_OTG_DATA broadcast.
 */
public final class ConnectionCallback implements SerialReadTask.Listener {
    public final OtgManager manager;

    public ConnectionCallback(OtgManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNewData(byte[] data) {
        manager.sendBroadcast("com.android.speedybee.OTGHandle.EXTRA_OTG_DATA", data);
    }

    @Override
    public void onRunError(Exception error) {
        LogUtil.log("OTG read stopped: " + error.getMessage());
    }
}
