package m0;

/** Stand-in for media playback's DecoderCounters: dropped (g) and rendered (e) output buffers. */
public class f_2 {
    public int e;
    public int g;
}
