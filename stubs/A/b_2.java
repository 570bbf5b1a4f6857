package A;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a class the library build merged: webview_flutter's pigeon failure replies (the
 * callback gets a failed result) and geolocator's error codes and descriptions by number.
 */
public final class b_2 {
    private static final String[] CODES = {null, "ACTIVITY_MISSING", "ERROR_WHILE_ACQUIRING_POSITION",
            "LOCATION_SERVICES_DISABLED"};
    private static final String[] DESCRIPTIONS = {null,
            "Activity is missing. This might happen when running a certain function from the background that requires a UI element (e.g. requesting permissions or enabling the location services).",
            "An unexpected error occurred while trying to acquire the device's position.",
            "Location services are disabled. To receive location updates the location services should be enabled."};

    private b_2() {
    }

    public static void t(R3.a_2 error, String type, Function1<Object, ?> callback) {
        callback.invoke(ResultKt.createFailure(error));
    }

    public static void x(String code, String message, String details, String type, Function1<Object, ?> callback) {
        t(new R3.a_2(code, message, details), type, callback);
    }

    public static String i(int code) {
        return CODES[code];
    }

    public static String h(int code) {
        return DESCRIPTIONS[code];
    }
}
