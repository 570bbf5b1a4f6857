package R3;

/** Stand-in for webview_flutter's FlutterError: code a, message b, details c. */
public class a_2 extends RuntimeException {
    public final String a;
    public final String b;
    public final Object c;

    public a_2(String code, String message, Object details) {
        super(message);
        a = code;
        b = message;
        c = details;
    }
}
