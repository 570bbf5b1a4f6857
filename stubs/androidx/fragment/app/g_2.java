package androidx.fragment.app;

/** Stand-in for AndroidX fragment's animation state. */
public class g_2 {
}
