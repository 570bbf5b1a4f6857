package h1;

import java.util.List;

/** Stand-in for media playback's cues with timing: cues a, start b, duration c, end d (microseconds). */
public class a_2 {
    public List<Object> a;
    public long b;
    public long c;
    public long d;
}
