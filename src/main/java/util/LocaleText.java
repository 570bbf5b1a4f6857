package util;

import android.util.Log;

import java.util.logging.Level;

import wifi.NativeLog;

/**
 * The Wi-Fi side's log: to Android's log, and with toFile also to the day's native log file.
 */
public final class LocaleText {
    private LocaleText() {
    }

    public static void log(String message, boolean toFile) {
        Log.i("WifiPlugin", message);
        if (toFile && NativeLog.enabled) {
            NativeLog.logger.log(Level.WARNING, message + System.lineSeparator());
        }
    }
}
