package player;

/** Stand-in for media playback's held media period: the timeline it belongs to. */
public class PeriodHolder {
    public media.Timeline timeline;
}
