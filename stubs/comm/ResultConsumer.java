package comm;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for webview_flutter's pigeon reply: keeps Dart's answer for the instance. */
public class ResultConsumer implements BinaryMessenger.BinaryReply {
    public final plugin.bridge.InstanceId instanceId;
    public final int kind;
    public Object reply;

    public ResultConsumer(plugin.bridge.InstanceId instanceId, int kind) {
        this.instanceId = instanceId;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        this.reply = reply;
    }
}
