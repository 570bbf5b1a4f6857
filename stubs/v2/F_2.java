package v2;

/** Stand-in for media playback's output of decoded cues. */
public interface F_2 {
    void a(h1.a_2 cues);
}
