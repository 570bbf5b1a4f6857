package h0;

/** Stand-in for media playback's cue group. */
public class c_2 {
}
