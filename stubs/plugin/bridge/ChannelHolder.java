package plugin.bridge;

/** Stand-in for webview_flutter's JavaScript channel: its pigeon API (binding) and that API's registrar. */
public class ChannelHolder {
    public Api binding;

    public static class Api {
        public transport.BridgeChannel channel;
    }
}
