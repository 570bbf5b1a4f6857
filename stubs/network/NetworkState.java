package network;

import android.content.Context;

/** Stand-in for media playback's bandwidth meter state; estimates and sample events are the library's. */
public abstract class NetworkState {
    public int networkType;
    public boolean resetOnChange;
    public String countryCode;
    public Context context;
    public long bitrateEstimate;
    public Object clock;
    public int activeStreams;
    public long sampleStartMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;
    public SampleBuffer sampler;

    public abstract long initialEstimate(int networkType);

    public abstract void notifySample(long bytes, long bitrateEstimate, int elapsedMs);
}
