package util;

/** Stand-in for media playback's log tag holder. */
public final class Tags {
    public static String TAG;

    private Tags() {
    }
}
