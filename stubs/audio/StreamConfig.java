package audio;

/** Stand-in for media playback's audio stream config. */
public class StreamConfig {
    public boolean idle;
}
