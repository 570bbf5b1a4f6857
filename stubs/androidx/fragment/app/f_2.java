package androidx.fragment.app;

/** Stand-in for AndroidX fragment's view-transition end step: b is its animation state. */
public class f_2 {
    public g_2 b;
}
