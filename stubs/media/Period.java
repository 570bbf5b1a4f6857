package media;

/** Stand-in for media playback's timeline period: where it starts in its window, in microseconds. */
public class Period {
    public long positionInWindowUs;
}
