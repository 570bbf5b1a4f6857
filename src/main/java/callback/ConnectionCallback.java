package callback;

import app.log.LogUtil;

import core.SerialReadTask;

import usb.OtgManager;

/**
 * Listens to the serial read loop: new bytes go out as the EXTRA_OTG_DATA broadcast.
 */
public final class ConnectionCallback implements SerialReadTask.Listener {
    public final OtgManager manager;
    public final int kind;

    public ConnectionCallback(OtgManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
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
