package support;

/** Stand-in for webview_flutter's instance manager listener: the pigeon API it reports to. */
public class ConnectionCallback {
    public Object api;
}
