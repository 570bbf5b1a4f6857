package plugin.bridge;

/** Stand-in for webview_flutter's instance identifier. */
public class InstanceId {
    public final long id;

    public InstanceId(long id) {
        this.id = id;
    }
}
