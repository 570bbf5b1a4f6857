package R3;

/** Stand-in for webview_flutter's instance manager: adds an instance created on the Dart side. */
public interface c_2 {
    void a(long identifier, Object instance);
}
