package plugin.bridge;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for webview_flutter's pigeon API base: its messenger and the shared standard codec. */
public class MessageCodec {
    public static final Lazy<messaging.StandardCodec> STANDARD = LazyKt.lazyOf(new messaging.StandardCodec());
    public E3.f_2 binaryMessenger;
}
