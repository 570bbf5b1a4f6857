package loader;

/** Stand-in for Flutter's loader start step: the loader whose JNI prefetches the font manager. */
public class Prefetcher {
    public Loader engine;

    public static class Loader {
        public Jni flutterJni;
    }

    public interface Jni {
        void prefetchDefaultFontManager();
    }
}
