/*
 * Looks up strings by resource name at run time and tells whether the device's first locale is
 * Chinese.
 */
package locale;

import android.content.Context;

/**
 * The localized texts of the privacy screens, kept as string resources named by their keys.
 */
public final class LocaleText {
    private LocaleText() {
    }

    public static String get(Context context, String key) {
        // A key with no such resource gives id 0, and getString then throws.
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }

    public static boolean isChinese(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
