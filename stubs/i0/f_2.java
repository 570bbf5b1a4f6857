package i0;

/** Stand-in for media playback's Consumer. */
public interface f_2 {
    void accept(Object o);
}
