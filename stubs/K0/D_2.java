package K0;

/**
 * Stand-in for media3's SeekMap: {@code f} isSeekable, {@code h} getSeekPoints, {@code j}
 * getDurationUs.
 */
public interface D_2 {
    boolean f();

    C_2 h(long timeUs);

    long j();
}
