package G2;

import java.util.HashSet;

/**
 * Stand-in for Flutter's activity binding: the activity {@code a}, the activity-result listeners
 * added with {@code a(listener)} and the permission-result listeners in {@code c_4}.
 */
public final class a_2 implements B3.ActivityPluginBinding {
    public final Object a;
    public final HashSet<E3.ActivityResultListener> resultListeners = new HashSet<>();
    public final Object c_4 = new HashSet<E3.RequestPermissionsResultListener>();

    public a_2(Object activity) {
        this.a = activity;
    }

    public void a(E3.ActivityResultListener listener) {
        resultListeners.add(listener);
    }
}
