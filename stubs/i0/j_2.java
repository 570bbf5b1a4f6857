package i0;

/** Stand-in for media playback's listener event: invoked on one listener. */
public interface j_2 {
    void a(Object listener);
}
