package media;

/** Stand-in for media playback's timeline period: its duration in microseconds. */
public class Period {
    public long durationUs;
}
