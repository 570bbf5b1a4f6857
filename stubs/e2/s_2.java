package e2;

/** Stand-in for Play services' Preconditions: {@code d} is checkNotNull. */
public final class s_2 {
    private s_2() {
    }

    public static <T> T d(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
