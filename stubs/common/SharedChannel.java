package common;

import android.graphics.Typeface;

/**
 * Stand-in for a class the library build merged: Flutter's BasicMessageChannel (sends a message on
 * its channel name; messages pass as Java objects) and emoji2's metadata repo (typeface, metadata).
 */
public class SharedChannel {
    public E3.f_2 messenger;
    public String name;
    public Typeface typeface;
    public metadata.MetadataList metadata;

    public SharedChannel(E3.f_2 messenger, String name, messaging.StandardCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public SharedChannel(Typeface typeface, metadata.MetadataList metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    public void send(Object message, E3.c_2 callback) {
        messenger.send(name, message, callback);
    }
}
