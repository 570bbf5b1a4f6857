package util;

/** Stand-in for a media playback consumer: takes one value. */
public interface ValueSink {
    void accept(Object value);
}
