package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentActivity. */
public class z_2 extends activity.BaseActivity {
}
