package v2;

/** Stand-in for media playback's track selection event. */
public class Z_2 {
}
