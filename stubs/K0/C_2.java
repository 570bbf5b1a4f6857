package K0;

/** Stand-in for media3's SeekPoints: the points at or before and after a seek time. */
public final class C_2 {
    public final E_2 first;
    public final E_2 second;

    public C_2(E_2 first, E_2 second) {
        this.first = first;
        this.second = second;
    }
}
