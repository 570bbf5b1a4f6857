package n0;

/** Stand-in for media playback's metrics listener: the fields the analytics events update. */
public class j_2 {
    public f0.H_2 o;
    public Object w;
    public int y;
    public int z;
}
