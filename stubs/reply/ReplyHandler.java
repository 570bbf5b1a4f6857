package reply;

import plugin.bridge.ReplyCollector;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for webview_flutter's pigeon reply: hands Dart's answer to the callback. */
public class ReplyHandler implements BinaryMessenger.BinaryReply {
    public final ReplyCollector callback;
    public final int kind;

    public ReplyHandler(ReplyCollector callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        // Kept as given, with no decoding or error check, unlike pigeon's replies.
        callback.reply = reply;
    }
}
