package compat;

/** Stand-in for AndroidX core's TypefaceCompat: the typeface factory the library sets up. */
public final class TypefaceFactory {
    public static async.Completer instance;

    private TypefaceFactory() {
    }
}
