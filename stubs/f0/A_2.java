package f0;

/** Stand-in for media3's MediaMetadata.Builder: {@code a} is the title. */
public final class A_2 {
    public CharSequence a;
}
