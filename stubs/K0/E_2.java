package K0;

/** Stand-in for media3's SeekPoint: a time and the byte position to seek to for it. */
public final class E_2 {
    public final long timeUs;
    public final long position;

    public E_2(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
