/*
 * t ignores its type argument, and i and h index fixed four-entry tables, so code 0 gives null and
 * codes above 3 throw.
 */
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
    private static final String[] DESCRIPTIONS = {null, "No activity is attached.",
            "The position could not be acquired.", "Location services are disabled."};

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
