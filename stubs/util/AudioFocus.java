package util;

/** Stand-in for media playback's audio focus request. */
public interface AudioFocus {
    void request();
}
