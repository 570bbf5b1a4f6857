package source;

/** Stand-in for media playback's period id: the period's uid, and the ad group it plays (-1: none). */
public class PeriodId {
    public Object periodUid;
    public int adGroupIndex = -1;

    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
