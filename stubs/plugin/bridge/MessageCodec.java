package plugin.bridge;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for webview_flutter's pigeon API base: its messenger and the shared standard codec. */
public class MessageCodec {
    public static final Lazy<messaging.StandardCodec> STANDARD = LazyKt.lazyOf(new messaging.StandardCodec());
    public BinaryMessenger binaryMessenger;
}
