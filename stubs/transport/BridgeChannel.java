package transport;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for webview_flutter's pigeon registrar: its messenger (connection) and message codec. */
public class BridgeChannel {
    public BinaryMessenger connection;
    private final codec.ChannelCodec codec = new codec.ChannelCodec();

    public codec.ChannelCodec codec() {
        return codec;
    }
}
