package analytics;

import android.media.metrics.PlaybackSession;

/** Stand-in for media playback's metrics listener: the platform session it reports to. */
public class WebViewState {
    public PlaybackSession reporter;
}
