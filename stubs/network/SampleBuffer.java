package network;

import java.util.ArrayList;

/** Stand-in for media playback's sliding bandwidth samples. */
public class SampleBuffer {
    public final ArrayList<Object> samples = new ArrayList<>();
    public int sortOrder;
    public int nextIndex;
    public int totalWeight;
}
