/*
 * Wraps one of several small jobs as a Runnable that can be posted to a thread or executor. The
 * kind field picks the job, and target and payload stay untyped until run() casts them, so the
 * creator must pair each kind with matching object types or run() throws ClassCastException.
 */
package app.work;

import android.app.Application;

import java.io.IOException;

import app.log.LogUtil;
import serial.SerialPort;
import usb.OtgManager;

/**
 * Runs one small step chosen by kind: 0 stores the token of the activity being recreated on the
 * lifecycle callbacks (target), 1 unregisters the callbacks (payload) from the application (target),
 * 5 writes the bytes (payload) to the OTG manager's (target) open serial port.
 */
public final class SerialWriteTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;
    public final boolean flag;

    public SerialWriteTask(Object target, Object payload, int kind) {
        this(target, payload, kind, false);
    }

    public SerialWriteTask(Object target, Object payload, int kind, boolean flag) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // A kind other than 0, 1 or 5 matches no case, so run() does nothing.
        switch (kind) {
            case 0:
                ((LifecycleCallbacks) target).token = payload;
                return;
            case 1:
                ((Application) target).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) payload);
                return;
            case 5:
                // The port is read when the task runs, not when it is queued; if none is set then,
                // the bytes are dropped with a log line.
                SerialPort port = ((OtgManager) target).serialPort;
                if (port == null) {
                    LogUtil.log("OTG write dropped: no open port");
                    return;
                }
                try {
                    port.write((byte[]) payload, 1000);
                } catch (IOException e) {
                    // A failed write is only logged and the task ends normally; the caller is not
                    // told.
                    LogUtil.log("OTG write failed: " + e.getMessage());
                }
                return;
        }
    }
}
