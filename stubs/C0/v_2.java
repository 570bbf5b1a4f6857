package C0;

/** Stand-in for media playback's load event info. */
public class v_2 {
}
