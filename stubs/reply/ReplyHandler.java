package reply;

import plugin.bridge.ReplyCollector;

/** Stand-in for webview_flutter's pigeon reply: hands Dart's answer to the callback. */
public class ReplyHandler implements E3.c_2 {
    public final ReplyCollector callback;
    public final int kind;

    public ReplyHandler(ReplyCollector callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void g(Object reply) {
        callback.reply = reply;
    }
}
