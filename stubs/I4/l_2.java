package I4;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for url_launcher's pigeon error wrapping: the error reply list of a failed call. */
public final class l_2 {
    private l_2() {
    }

    public static ArrayList F(Throwable error) {
        return new ArrayList<>(Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)));
    }
}
