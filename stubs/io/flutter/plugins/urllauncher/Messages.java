package io.flutter.plugins.urllauncher;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for url_launcher's pigeon messages: the browser options and the error reply of a failed call. */
public final class Messages {
    private Messages() {
    }

    /** The browser options of openUrlInApp. */
    public static final class BrowserOptions {
    }

    public static ArrayList wrapError(Throwable error) {
        return new ArrayList<>(Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)));
    }
}
