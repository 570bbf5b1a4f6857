package f0;

/** Stand-in for media playback's player event. */
public class d_2 {
}
