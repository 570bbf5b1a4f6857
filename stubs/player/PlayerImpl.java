package player;

import java.util.List;

/** Stand-in for media playback's player; applying playback info and play state is the library's. */
public abstract class PlayerImpl {
    public media.FrameSize frameSize;
    public util.HandlerHolder internalHandler;
    public media.SourceInfo mediaSource;
    public analytics.EventDispatcher analytics;
    public int pendingOps;
    public long pendingSeekPositionUs;
    public boolean hasPendingSeek;
    public PeriodUpdate playbackInfo;
    public int currentWindowIndex;
    public long positionUs;
    public List<Object> periods;
    public media.Period period;

    public abstract void applyPeriodUpdate(PeriodUpdate update, int operationAcks, boolean discontinuity,
            long seekPositionUs, long discontinuityPositionUs, int mediaItemIndex);

    public abstract void updatePlayState(int reason, boolean playWhenReady);
}
