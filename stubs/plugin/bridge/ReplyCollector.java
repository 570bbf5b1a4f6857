package plugin.bridge;

/** Stand-in for webview_flutter's reply callback: keeps the reply it is given. */
public class ReplyCollector {
    public final int kind;
    public Object reply;

    public ReplyCollector(int kind) {
        this.kind = kind;
    }
}
