package l2;

import android.os.Binder;

/** Stand-in for Play services' ObjectWrapper: a binder carrying an object {@code b} in the process. */
public final class a_2 extends Binder {
    public final Object b;

    public a_2(Object wrapped) {
        this.b = wrapped;
    }
}
