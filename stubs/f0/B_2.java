package f0;

/** Stand-in for media playback's media metadata. */
public class B_2 {
}
