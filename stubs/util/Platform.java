package util;

import android.os.Build;

/** Stand-in for media playback's platform facts: the device description it logs. */
public final class Platform {
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Platform() {
    }
}
