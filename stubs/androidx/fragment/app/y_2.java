package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentHostCallback: {@code b} the activity hosting the fragments. */
public class y_2 {
    public final z_2 b;

    public y_2(z_2 activity) {
        this.b = activity;
    }
}
