package support;

import android.graphics.Typeface;

/** Stand-in for AndroidX core's font callback. */
public interface FontCallback {
    void onFontLoaded(Typeface typeface);
}
