package util;

import android.util.Log;

/** Stand-in for media playback's assertions and logging. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
