package async;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * Stand-in for a class the library build merged: emoji2's metadata-load callback (complete, fail),
 * AndroidX core's typeface factory, and media playback's country-code helper.
 */
public abstract class Completer {
    public abstract Typeface createTypeface(Context context, fonts.FontInfo[] fonts, int style);

    public abstract void complete(common.SharedChannel repo);

    public abstract void fail(Throwable error);

    public static String toCountryCode(String text) {
        return text.toUpperCase(Locale.US);
    }
}
