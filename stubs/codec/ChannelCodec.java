package codec;

/** Stand-in for webview_flutter's message codec; messages pass as Java objects. */
public class ChannelCodec {
}
