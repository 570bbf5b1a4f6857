package player;

/** Stand-in for media playback's playback info: timeline, playing period and positions. */
public class PeriodUpdate {
    public media.Timeline timeline;
    public source.PeriodId period;
    public long positionUs;
    public long startPositionUs;
}
