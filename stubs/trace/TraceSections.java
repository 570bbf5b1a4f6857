package trace;

/** Stand-in for AndroidX tracing's state: the depth of open sections. */
public final class TraceSections {
    public static int depth;

    private TraceSections() {
    }
}
