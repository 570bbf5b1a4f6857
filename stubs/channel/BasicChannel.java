package channel;

/** Stand-in for Flutter's BasicMessageChannel: sends a message on its channel name. */
public class BasicChannel {
    public final E3.f_2 messenger;
    public final String name;

    public BasicChannel(E3.f_2 messenger, String name, codec.ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, E3.c_2 callback) {
        messenger.send(name, message, callback);
    }
}
