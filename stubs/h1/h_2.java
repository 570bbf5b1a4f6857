package h1;

import java.util.ArrayList;

/** Stand-in for media playback's subtitle extractor: its samples and start threshold; output is the library's. */
public abstract class h_2 {
    public final ArrayList<g_2> c = new ArrayList<>();
    public long j;

    public abstract void b(g_2 sample);
}
