package util;

import android.telephony.TelephonyCallback;

/** Stand-in for media playback's telephony callback of the network type observer. */
public class PhoneCallback extends TelephonyCallback {
    public final NetworkMonitor monitor;

    public PhoneCallback(NetworkMonitor monitor) {
        this.monitor = monitor;
    }
}
