package channel;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for Flutter's BasicMessageChannel: sends a message on its channel name. */
public class BasicChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public BasicChannel(BinaryMessenger messenger, String name, codec.ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * The message is sent uncoded; BasicMessageChannel encodes it with its codec first.
     */
    public void send(Object message, BinaryMessenger.BinaryReply callback) {
        messenger.send(name, message, callback);
    }
}
