package gms;

/** Stand-in for Play services' GooglePlayServicesUtilLight: {@code a} the Play services version needed. */
public final class e {
    /**
     * A fixed 1, far below the version the library itself requires.
     */
    public static final int a = 1;

    private e() {
    }
}
