package f0;

/** Stand-in for media playback's playback error. */
public class H_2 {
}
