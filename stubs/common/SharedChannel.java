package common;

import android.graphics.Typeface;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for a class the library build merged: Flutter's BasicMessageChannel (sends a message on
 * its channel name; messages pass as Java objects) and emoji2's metadata repo (typeface, metadata).
 */
public class SharedChannel {
    public BinaryMessenger messenger;
    public String name;
    public Typeface typeface;
    public metadata.MetadataList metadata;

    public SharedChannel(BinaryMessenger messenger, String name, messaging.StandardCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public SharedChannel(Typeface typeface, metadata.MetadataList metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /**
     * The message is sent as given, whereas Flutter's BasicMessageChannel encodes it with its
     * codec.
     */
    public void send(Object message, BinaryMessenger.BinaryReply callback) {
        messenger.send(name, message, callback);
    }
}
