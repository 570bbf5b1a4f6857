package n0;

/** Stand-in for media playback's analytics event time. */
public class a_2 {
}
