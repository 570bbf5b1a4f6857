/*
 * Logs debug messages under the OTG tag and formats USB vendor and product ids as fixed-width hex.
 */
package app.log;

import android.util.Log;

/**
 * The OTG side's log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message) {
        Log.d("OTG", message);
    }

    /** A USB vendor or product id as four hex digits, e.g. 0x0483 as "0483". */
    public static String toHex(short value) {
        // The mask stops sign extension: (short) 0xFFFF prints as FFFF, not FFFFFFFF.
        return String.format("%04X", value & 0xFFFF);
    }
}
