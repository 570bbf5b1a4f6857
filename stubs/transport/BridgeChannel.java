package transport;

/** Stand-in for webview_flutter's pigeon registrar: its messenger (connection) and message codec. */
public class BridgeChannel {
    public Object connection;
    private final codec.ChannelCodec codec = new codec.ChannelCodec();

    public codec.ChannelCodec codec() {
        return codec;
    }
}
