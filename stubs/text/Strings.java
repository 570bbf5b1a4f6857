package text;

/** Stand-in for AndroidX tracing's label helper: trace section names hold at most 127 characters. */
public final class Strings {
    private Strings() {
    }

    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
