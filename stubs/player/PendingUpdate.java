package player;

/** Stand-in for media playback's pending playback-info update. */
public class PendingUpdate {
    public int decrement;
    public boolean hasSeek;
    public long seekPositionUs;
    public PeriodUpdate periodUpdate;
}
